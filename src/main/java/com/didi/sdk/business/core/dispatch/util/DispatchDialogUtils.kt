/*
 * Turns dispatch push data into dialogs. getDmcHookInfo reads the hookInfo JSON with Gson and
 * returns the dialog info inside it. showCommonDialog fills in a default button or works out the
 * display time from the button countdowns, then passes popInfo to DialogHelper. showEnvelopeDialog
 * shows a PopInfo through EnvelopeDialogFragment. Both show methods do nothing when popInfo is
 * null or its title is empty.
 */
package com.didi.sdk.business.core.dispatch.util

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DialogHelper
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.component.EnvelopeDialogFragment
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.FragmentDialogHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlin.math.max

object DispatchDialogUtils {

    /**
     * Returns null when hookInfo is empty or is not valid JSON. Only JsonSyntaxException is
     * caught, and it is logged.
     */
    fun getDmcHookInfo(dmcMsg: DmcMsg<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        var dialogInfo: DialogServiceProvider.DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.data.hookInfo)) {
                val exceptionInfo = Gson().fromJson(
                    dmcMsg.data?.hookInfo,
                    DispatchDmcData.ExceptionInfo::class.java
                )
                dialogInfo = exceptionInfo.dialogInfo
            }
        } catch (e: JsonSyntaxException) {
            BusinessLogger.getInstance().error(
                "DispatchDialogUtils", "解析DMC HookInfo失败"
            )
        }

        return dialogInfo
    }

    fun showCommonDialog(
        context: Context,
        popInfo: DialogServiceProvider.DialogInfo?
    ) {
        if (popInfo != null && !TextUtils.isEmpty(popInfo.title)) {
            // Stays -1 when button is null or holds three or more entries, because the size then
            // matches no branch of the when.
            var showTime = -1
            when (popInfo.button?.size) {
                0 -> {
                    // An empty button list gets one highlighted type-2 "know" button. showTime
                    // stays -1 here, so popInfo's own showTime wins below.
                    val buttonList = ArrayList<DialogServiceProvider.DialogInfo.DialogButtonInfo>()
                    buttonList.add(
                        DialogServiceProvider.DialogInfo.DialogButtonInfo().apply {
                            this.text = context.getString(R.string.hh_dispatch_know)
                            this.is_highlight = true
                            this.type = 2
                        }
                    )
                    popInfo.button = buttonList
                }
                // 按钮倒计时为秒，换算为毫秒
                1 -> showTime = popInfo.button[0].btnCountDown * 1000
                // With two buttons, the longer countdown decides the time: countdowns of 3 and 5
                // seconds give 5000 ms.
                2 -> {
                    val countDown = max(
                        popInfo.button[0].btnCountDown,
                        popInfo.button[1].btnCountDown
                    )
                    showTime = countDown * 1000
                }
            }
            // Keeps the larger of popInfo's own showTime and the countdown time. For example, 2000
            // with a 5-second countdown becomes 5000. popInfo is changed in place before it is
            // shown.
            showTime = max(popInfo.showTime, showTime)
            popInfo.showTime = showTime

            DialogHelper.getInstance().showDialog(context, popInfo)
        }
    }

    fun showEnvelopeDialog(
        fm: FragmentManager,
        context: Context,
        popInfo: DispatchDmcData.PopInfo?
    ) {
        // The dialog is shown only for a popInfo with a non-empty title.
        if (popInfo != null && !TextUtils.isEmpty(popInfo.title)) {
            FragmentDialogHelper.getInstance().show(fm,
                EnvelopeDialogFragment(context, popInfo), 0)
        }
    }

}
