/*
 * Builds the comment repository by having ServiceFactory create a CommentApi service for a fixed
 * base URL and wrapping it in UserExpCommentRepository. UserExpCommentServiceLocator.getInstance
 * installs this class.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.ServiceFactory
import com.didi.sdk.keyreport.tools.CommentApi
import com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc.UserExpCommentRepository

class CommentServiceLocatorImpl : UserExpCommentServiceLocator() {

    /**
     * Each call returns a newly built repository.
     */
    override fun getCommentServiceLocator(context: Context): UserExpCommentRepository =
        UserExpCommentRepository(
            ServiceFactory.createCommentService(
                context,
                CommentApi::class.java,
                "https://comment.example/"
            )
        )
}
