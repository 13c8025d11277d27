package com.peltelin.driver.order_serving.serving.component.serial.view

import com.didi.sdk.business.core.broadorder.model.BroadOrder

/**
 * The serial order card, as its presenter drives it.
 */
interface ISerialOrderView {
    fun initView()
    fun releaseView()
    /** Takes the order off the card and puts the card away. */
    fun clearOrderView()
    fun showSpeedOrder(order: BroadOrder)
    fun showNormalOrder(order: BroadOrder)
    /**
     * In SerialOrderView this only stops the countdown, while clearOrderView also empties the text
     * and hides the card.
     */
    fun hideOrderView()
}
