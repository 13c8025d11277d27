package com.didi.sdk.business.core.dispatch

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.core.dispatch.util.DispatchDialogUtils
import com.didi.sdk.business.core.dispatch.util.DispatchOmegaReporter
import com.didi.sdk.tools.utils.ThreadUtils

/**
 * Takes the dispatch pushes: reports each, and shows on the current screen the dialog that the
 * server describes (hookInfo), or else the envelope dialog. A push of the dispatch and status that
 * the app already holds is a repeat: it is reported as filtered and shows nothing.
 */
object DispatchDmcReceiver : DmcDiPushListener<DispatchDmcData.Data> {

    const val MSG_TYPE = 990006

    private var currentDispatchId: String? = null
    private var currentDispatchStatus: Int? = null

    override fun getTargetMsgTypes(): IntArray = intArrayOf(MSG_TYPE)

    override fun onReceived(dmcMsg: DmcMsg<DispatchDmcData.Data>) {
        val data = dmcMsg.data ?: return
        // A push with no dispatch id is never a repeat, even when the held one is empty too.
        val isFilter = !TextUtils.isEmpty(data.dispatchId) && data.dispatchId == currentDispatchId &&
                data.dispatchStatus == currentDispatchStatus
        // Reported before the filter, so repeats are counted, with the id and status held before
        // this push.
        DispatchOmegaReporter.report(data.dispatchId, data.dispatchStatus, if (isFilter) 1 else 0,
            currentDispatchId, currentDispatchStatus)
        if (isFilter) return
        // The held state changes before the dialog is posted, so the same push again is filtered.
        currentDispatchId = data.dispatchId
        currentDispatchStatus = data.dispatchStatus
        ThreadUtils.post {
            // With no FragmentActivity in front, nothing is shown, yet the push still counts as
            // held.
            val activity = ContextProviderService.getInstance().currentActivity as? FragmentActivity ?: return@post
            val dialogInfo = DispatchDialogUtils.getDmcHookInfo(dmcMsg)
            if (dialogInfo != null) {
                DispatchDialogUtils.showCommonDialog(activity, dialogInfo)
            } else {
                DispatchDialogUtils.showEnvelopeDialog(activity.supportFragmentManager, activity, data.popInfo)
            }
        }
    }
}
