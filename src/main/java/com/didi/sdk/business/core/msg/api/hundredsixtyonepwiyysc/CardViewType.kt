/*
 * Runtime-retained annotation whose companion defines the integer codes for four card holder
 * kinds: text, broadcast, picture and service notice.
 */
package com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc

@Retention(AnnotationRetention.RUNTIME)
annotation class CardViewType {
    companion object {
        /** 文字Holder类型  */
        const val HOLDER_TYPE_TEXT = 0x00

        /** 广播Holder类型  */
        const val HOLDER_TYPE_BROADCAST = 0x01

        /** 图片Holder类型  */
        const val HOLDER_TYPE_PIC = 0x02

        /** 服务号Holder类型  */
        const val HOLDER_TYPE_SERVICE_NOTICE = 0x03
    }
}
