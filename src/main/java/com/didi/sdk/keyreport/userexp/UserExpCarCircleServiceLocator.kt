/*
 * Declares how a UserExpCarCircleRepository is obtained from a Context, and keeps one lazily
 * created locator for callers to share; that locator is always a CarCircleServiceLocator.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc.UserExpCarCircleRepository

abstract class UserExpCarCircleServiceLocator {
    companion object {
        private var instance: UserExpCarCircleServiceLocator? = null

        fun getInstance(): UserExpCarCircleServiceLocator {
            if (instance == null) {
                instance = CarCircleServiceLocator()
            }
            // The private field is set only above and is never cleared, so the !! cannot throw.
            return instance!!
        }
    }

    abstract fun getCarCircleServiceLocator(context: Context): UserExpCarCircleRepository
}
