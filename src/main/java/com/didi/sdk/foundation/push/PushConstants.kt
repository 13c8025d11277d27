/*
 * Groups string constants for the push code: two action names for the link going online or
 * offline, plus two toggle keys in a nested class.
 */
package com.didi.sdk.foundation.push

class PushConstants {

    companion object {
        const val ACTION_PUSH_CONNECTED = "action_link_state_online"
        const val ACTION_LINK_STATE_OFFLINE = "action_link_state_offline"
    }


    class ApolloToggles {
        companion object {
            const val DRIVER_DIPUSH_CONNECT_MONITOR = "kfdriver_dipush_connect_monitor"
            const val KFDRIVER_PUSH_CONN_TIMEOUT = "kfdriver_sdk_push_conn_timeout"
        }
    }
}
