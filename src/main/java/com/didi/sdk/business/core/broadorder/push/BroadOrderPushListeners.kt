/*
 * Turns five kinds of order push into calls on the broad-order manager. A new order is converted
 * with BroadOrder.from and offered, and a win is posted as a strive success. The pushes for an
 * order taken by another driver, cancelled or lost in bidding all end in postCanceled by id. Each
 * listener reads oid through Wire.get, so a push without an oid passes the message type's default
 * id.
 */
package com.didi.sdk.business.core.broadorder.push

import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq
import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveFailReq
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq
import com.didi.sdk.foundation.protobuf.OspreyOrderStrivedReq
import com.didi.sdk.foundation.push.didi.listener.hundredsixtyonepwiyysc.BroadOrderDiPushListener
import com.didi.sdk.foundation.push.didi.listener.hundredsixtyonepwiyysc.OrderCancelledDiPushListener
import com.didi.sdk.foundation.push.didi.listener.hundredsixtyonepwiyysc.OrderStriveFailDiPushListener
import com.didi.sdk.foundation.push.didi.listener.hundredsixtyonepwiyysc.OrderStriveSucceedDiPushListener
import com.didi.sdk.foundation.push.didi.listener.hundredsixtyonepwiyysc.OrderStrivenDiPushListener
import com.squareup.wire.Wire

/*
 * The order pushes, handed to the broad-order manager. The push hub registers them at its start,
 * as the service loader lists them.
 */

class NewBroadOrderPushListener : BroadOrderDiPushListener() {
    /**
     * BroadOrder.from stamps the receive time now and derives the expiry from it. postNewOrder
     * caches the order only if the order on offer is unchanged when its ordered broadcast
     * finishes.
     */
    override fun onReceived(wire: Wire, msg: DriverNewOrderComingReq) =
        BroadOrderManager.getInstance().postNewOrder(BroadOrder.from(msg))
}

class OrderStrivenPushListener : OrderStrivenDiPushListener() {
    /**
     * postCanceled(String) acts only when the id matches the order on offer, so a push for any
     * other order changes nothing.
     */
    override fun onReceived(wire: Wire, msg: OspreyOrderStrivedReq) =
        BroadOrderManager.getInstance().postCanceled(Wire.get(msg.oid, OspreyOrderStrivedReq.DEFAULT_OID))
}

class OrderCancelledPushListener : OrderCancelledDiPushListener() {
    override fun onReceived(wire: Wire, msg: DriverOrderCancelledReq) =
        BroadOrderManager.getInstance().postCanceled(Wire.get(msg.oid, DriverOrderCancelledReq.DEFAULT_OID))
}

class OrderStriveSucceedPushListener : OrderStriveSucceedDiPushListener() {
    /**
     * The winning result clears the cached order only when the ids match, but the success
     * broadcast is sent either way.
     */
    override fun onReceived(wire: Wire, msg: OspreyOrderStriveSuccReq) =
        BroadOrderManager.getInstance().postStriveSuccess(Wire.get(msg.oid, OspreyOrderStriveSuccReq.DEFAULT_OID))
}

class OrderStriveFailPushListener : OrderStriveFailDiPushListener() {
    override fun onReceived(wire: Wire, msg: OspreyOrderStriveFailReq) =
        BroadOrderManager.getInstance().postCanceled(Wire.get(msg.oid, OspreyOrderStriveFailReq.DEFAULT_OID))
}
