/*
 * Holds the int type codes for home card container items, plus the ItemData contract that pairs
 * one of those codes with its payload.
 */
package com.didi.sdk.business.core.home.api

/**
 * 首页卡片容器 item 类型
 */

class HomeItemViewType {

    /**
     * getType should return one of the ItemViewType codes. getData returns the payload for that
     * type and may be null.
     */
    interface ItemData {
        @ItemViewType
        fun getType(): Int

        fun getData(): Any?
    }

    /**
     * RUNTIME retention keeps the annotation visible to reflection. The codes are not contiguous:
     * 1, 2, 4, 13, 15 and 17–19 have no constant here.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ItemViewType {

        companion object {
            const val JIN_GANG_WEI = 0
            const val TYPE_HEADER = 3
            const val TYPE_HOME_CARD = 5
            const val TYPE_LOC = 6
            const val TYPE_MESSAGE_CARD_WEAK = 7
            const val TYPE_MSG_CARD_NORMAL = 8
            const val TYPE_MSG_CARD_SERVE_NOTICE = 9
            const val TYPE_MSG_CARD_WITH_PICTURE = 10
            const val TYPE_PLATFORM_RULES = 11
            const val TYPE_REWARD_BANNER_CARD = 12
            const val TYPE_REWARD_CARD = 14
            const val TYPE_REWARD_LIST_GROUP_TITLE = 16
            const val TYPE_REWARD_LIST_HEADER = 20
            const val TYPE_REWARD_WEB_CONTAINER_CARD = 21
        }
    }
}
