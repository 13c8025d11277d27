package com.peltelin.driver.order_serving.serving.component.drunkwake.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The back-end's reply to dDrunkReminder: the reminder for a drunk passenger, if the order has one.
 */
class DrunkWakeInfo : BaseNetResponse() {

    /**
     * Null when the reply carries no data object, so check it before reading content.
     */
    var data: Data? = null

    class Data {
        /**
         * The reminder's text; null when the order has none.
         */
        var content: String? = null
    }
}
