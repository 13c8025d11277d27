package com.didi.sdk.business.core.msg.msghandle

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.business.core.msg.api.hundredsixtyonepwiyysc.MsgCenterSetup
import com.didi.sdk.messagecenter.track.MessageTracker

/**
 * Takes the pushes that bring new messages, and reports each one's arrival.
 */
class MsgPushListener(private val setup: MsgCenterSetup.Setup) : DmcDiPushListener<MsgPushListener.Msg> {

    /**
     * A new message, as the push carries it; trace_info is JSON.
     */
    class Msg(val msg_id: String?, val business_id: Int, val business_json: String?, val trace_info: String?)

    /**
     * Only pushes of these DMC types reach onReceived.
     */
    override fun getTargetMsgTypes(): IntArray = setup.msgTypes

    override fun onReceived(dmcMsg: DmcMsg<Msg>) {
        // A push with no data is dropped without any report.
        val msg = dmcMsg.data ?: return
        MessageTracker.trackPushArrive(MessageTracker.TrackParams().apply {
            msgId = msg.msg_id
            businessId = msg.business_id
            businessJson = msg.business_json
            source = "push"
            appType = setup.appType
            // Parsed only when present; otherwise the report carries no trace.
            traceInfo = msg.trace_info?.let { MessageTracker.parseTraceInfo(it) }
        })
    }
}
