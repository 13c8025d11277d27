package com.didi.sdk.business.core.broadorder.view.util

/**
 * Toggle names and parameter keys for the broadcast order card texts.
 */
class BroadOrderViewApollos {
    companion object {
        // Toggle holding the texts of the strived order card
        const val HHDRIVER_STRIVED_BOARD = "hhdriver_strived_card_text"
        /**
         * Both boards use the same param keys, so one parsing path can read either toggle.
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TITLE = "title"
        const val HHDRIVER_STRIVED_BOARD_PARAM_SUBTITLE = "subtitle"
        /**
         * Text for the spoken prompt, kept apart from the title and subtitle shown on the card.
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TTS = "tts"



        // Toggle holding the texts of the passenger cancel card
        const val HHDRIVER_PASSENGER_CANCEL_BOARD = "hhdriver_passenger_cancel_card_text"

        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TITLE = "title"
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_SUBTITLE = "subtitle"
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TTS = "tts"
    }
}
