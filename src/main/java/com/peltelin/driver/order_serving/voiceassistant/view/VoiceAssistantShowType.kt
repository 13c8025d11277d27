/*
 * Source-retained annotation grouping the voice assistant view's int show-state constants:
 * abnormal 0, normal default 1, normal listen 2.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import kotlin.annotation.AnnotationRetention

@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
annotation class VoiceAssistantShowType{

    companion object {
        const  val SHOW_TYPE_NORMAL_DEFAULT = 1
        const val SHOW_TYPE_NORMAL_LISTEN   = 2
        const val SHOW_TYPE_ABNORMAL        = 0
    }
}
