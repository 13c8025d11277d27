/*
 * Presenter for the serial-order card, driven by local broadcasts that offer an order or cancel
 * it. The receiver is registered in onCreatePage and unregistered in onDestroyPage, so broadcasts
 * are handled only while the page is alive. When an order is offered, show records the order and
 * whether it is a speed order; getGrabBtnCountDownMsg and broadOrder later read that state.
 * acceptOrder and cancellation both go through notifyHideView, and acceptOrder then broadcasts
 * that the received view should appear.
 */
package com.peltelin.driver.order_serving.serving.component.serial.presenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.didi.sdk.business.api.VoiceManager
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.business.view.base.IPresenter
import com.didi.sdk.foundation.tools.BroadcastHelper
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.SerialOrderComponent
import com.peltelin.driver.order_serving.serving.component.serial.view.ISerialOrderView
import com.peltelin.driver.util.OrderIdStore
import com.peltelin.driver.util.TextUtil

class SerialOrderPresenter(private val context: Context, private val visibleController: SerialOrderComponent.VisibleController) : IPresenter<ISerialOrderView>(context) {
    private var mIsSpeedOrder = false
    private var mBroadOrder: BroadOrder? = null
    fun isSpeedOrder(): Boolean {
        return mIsSpeedOrder
    }
    fun broadOrder(): BroadOrder? {
        return mBroadOrder
    }

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when(intent?.action){
                "action_serial_view_show" ->{
                    // A missing extra, or one that is not a BroadOrder, is dropped without any
                    // change to the view.
                    val order = intent.getSerializableExtra("param_serial_broad_order")
                    if(order != null){
                        (order as? BroadOrder)?.let { show(it) }
                    }
                }
                "action_serial_order_canceled" ->{
                    notifyHideView()
                }
            }
        }

    }
    private fun show(order: BroadOrder){
        // Remembers the order offered last, before any early return.
        OrderIdStore.save(order.orderId)
        val hasOrder = BroadOrderManager.getInstance().getOrderCache().hasOrder()
        // mIsSpeedOrder is updated before the check below, so it changes even when the order is
        // then discarded.
        mIsSpeedOrder = order.status == BroadOrder.STATUS_SPEED
        // A normal order arriving while the cache already holds an order clears both the cache and
        // the view instead of showing anything; mBroadOrder and visibility keep their old values.
        if(!mIsSpeedOrder && hasOrder){
            BroadOrderManager.getInstance().getOrderCache().clearOrder()
            view.clearOrderView()
            return
        }
        mBroadOrder = order
        if(mIsSpeedOrder){
            view.showSpeedOrder(order)
        }else{
            view.showNormalOrder(order)
        }
        visibleController.show()
        if(!TextUtil.isEmpty(order.mPlayTxt)){
            VoiceManager.getInstance().speak(order.mPlayTxt,4)
        }

    }
    override fun onCreatePage(arguments: Bundle?) {
        super.onCreatePage(arguments)
        view.initView()
        BroadcastHelper.register(mReceiver, "action_serial_view_show", "action_serial_order_canceled")
    }

    override fun onDestroyPage() {
        view.releaseView()
        visibleController.hide()
        BroadcastHelper.unregister(mReceiver)
        super.onDestroyPage()
    }

    fun acceptOrder(confirmPlayTxt:String?,oid: String?){
        if(!TextUtil.isEmpty(confirmPlayTxt)){
            VoiceManager.getInstance().speak(confirmPlayTxt,4)
        }
        notifyHideView()
        BroadcastHelper.sendBroadcast("action_serial_received_view_show", {
            it.putExtra("param_serial_strive_oid", oid)
        })
    }
    fun getGrabBtnCountDownMsg(count:Int):String{
        // For example, count 45 fills the first template with 45, while count 125 fills the second
        // with 2 and 5, that is, minutes and seconds.
        val timeTxt = if(count<60){
            context.getString(R.string.hh_main_txt_serial_broad_order_count_down_template,count)
        }else{
            context.getString(R.string.hh_main_txt_serial_broad_order_count_down_template2,count/60,count%60)
        }
        // The wording depends on the speed flag set by the last call to show.
        return if(isSpeedOrder()){
            context.getString(R.string.hh_main_serial_i_known_template,timeTxt)
        }else{
            context.getString(R.string.hh_main_serial_confirm_text_template,timeTxt)
        }
    }
    /**
     * Hiding leaves mBroadOrder unchanged, so broadOrder() still returns the last order shown.
     */
    fun notifyHideView(){
        view.hideOrderView()
        visibleController.hide()
    }

}
