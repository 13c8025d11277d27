/*
 * Reports a voice assistant card display event to the event tracker.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.EventTracker

class VoiceAssistantOmegaUtil {

    companion object {
        @JvmStatic
        fun voiceAssistantCardShow(
            orderId: String?
        ) {
            val params = mutableMapOf<String, Any>()
            // Without an order id the event is still sent, with an empty parameter map.
            orderId?.apply {
                params["order_id"] = orderId
            }
            EventTracker.get().track("hh_voice_assistant_card_sw", params)
        }
    }
}
