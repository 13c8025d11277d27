/*
 * Supplies the participation repository: ServiceFactory creates a VoteApi service for a fixed base
 * URL, and UserEXPRepository wraps it.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.VoteApi
import com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc.UserEXPRepository

class UserParticipationServiceLocatorImpl : UserParticipationServiceLocator() {
    /**
     * Nothing is cached, so every call builds a new service and repository from the given Context.
     */
    override fun getUserParticipationServiceLocator(context: Context): UserEXPRepository =
        UserEXPRepository(
            ServiceFactory.createVoteService(
                context,
                VoteApi::class.java,
                "https://vote.example"
            )
        )
}
