/*
 * Declares how a UserExpCommentRepository is obtained from a Context. The first getInstance call
 * creates one shared CommentServiceLocatorImpl, and later calls reuse it.
 */
package com.didi.sdk.keyreport.userexp

import android.content.Context
import com.didi.sdk.keyreport.userexp.hundredsixtyonepwiyysc.UserExpCommentRepository

abstract class UserExpCommentServiceLocator {
    companion object {
        private var instance: UserExpCommentServiceLocator? = null

        fun getInstance(): UserExpCommentServiceLocator {
            // Only the first call constructs the locator; later calls return the same object.
            if (instance == null) {
                instance = CommentServiceLocatorImpl()
            }
            return instance!!
        }
    }

    abstract fun getCommentServiceLocator(context: Context): UserExpCommentRepository
}
