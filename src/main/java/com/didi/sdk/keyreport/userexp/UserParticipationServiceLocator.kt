/*
 * Holds one lazily created locator and declares the factory method that turns a Context into a
 * UserEXPRepository.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc.UserEXPRepository

abstract class UserParticipationServiceLocator {

    companion object {

        private var instance: UserParticipationServiceLocator? = null

        /**
         * Builds UserParticipationServiceLocatorImpl on the first call, then returns that same
         * object on every later call.
         */
        fun instance(): UserParticipationServiceLocator {
            if (instance == null)
                instance = UserParticipationServiceLocatorImpl()

            return instance!!
        }
    }

    abstract fun getUserParticipationServiceLocator(context: Context): UserEXPRepository

}
