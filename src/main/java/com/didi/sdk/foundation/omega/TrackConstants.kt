/*
 * Holds string keys for tracking parameters, one for the company id and one for the app name.
 */
package com.didi.sdk.foundation.omega

class TrackConstants {
    //常量

    companion object {
        /**
         * 企业id
         */
        const val KEY_COMPANY_ID = "company_id"

        /**
         * app的name
         */
        const val KEY_REAL_APP_PACKAGE_NAME = "s_app_name"
    }
}
