package com.didi.sdk.business.core.dispatch.model

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * What a dispatch push (DMC) carries, as Gson reads it.
 */
class DispatchDmcData {

    class Data {
        /**
         * Every field may be null, as Gson leaves absent ones unset.
         */
        var dispatchId: String? = null
        var dispatchStatus: Int? = null
        /**
         * JSON of an [ExceptionInfo]: the dialog that the server asks to show.
         */
        var hookInfo: String? = null
        /**
         * The envelope dialog's content, shown when there is no [hookInfo].
         */
        var popInfo: PopInfo? = null
    }

    class ExceptionInfo {
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
    }

    /**
     * The title may be null, which shows the envelope dialog without one.
     */
    class PopInfo {
        var title: String? = null
    }
}
