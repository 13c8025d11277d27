/*
 * Drives the serial order card: each order it shows gets a once-a-second countdown on the accept
 * button, run through ThreadUtils. Showing, clearing, hiding and releasing each remove the pending
 * tick first, so at most one countdown runs; at zero it asks the presenter to hide the card.
 */
package com.peltelin.driver.order_serving.serving.component.serial.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.tools.utils.ThreadUtils
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter

/**
 * The serial order card: the order's text and the accept button, which counts down the seconds
 * left of the offer and puts the card away when none are left.
 */
class SerialOrderView(private val card: View, private val presenter: SerialOrderPresenter) : ISerialOrderView {

    private lateinit var text: TextView
    private lateinit var acceptButton: Button
    private var secondsLeft = 0
    private val countDown = object : Runnable {
        override fun run() {
            // With no seconds left, the presenter hides the card and no further tick is posted.
            if (secondsLeft <= 0) {
                presenter.notifyHideView()
                return
            }
            acceptButton.text = presenter.getGrabBtnCountDownMsg(secondsLeft--)
            ThreadUtils.postDelayed(this, 1000)
        }
    }

    override fun initView() {
        text = card.findViewById(R.id.tv_serial_order_text)
        acceptButton = card.findViewById(R.id.btn_serial_order_accept)
        acceptButton.setOnClickListener { presenter.acceptOrder(null, presenter.broadOrder()?.orderId) }
    }

    override fun releaseView() = ThreadUtils.removeCallbacks(countDown)

    override fun clearOrderView() {
        ThreadUtils.removeCallbacks(countDown)
        text.text = null
        card.visibility = View.GONE
    }

    override fun showSpeedOrder(order: BroadOrder) = show(order)

    override fun showNormalOrder(order: BroadOrder) = show(order)

    override fun hideOrderView() = ThreadUtils.removeCallbacks(countDown)

    private fun show(order: BroadOrder) {
        ThreadUtils.removeCallbacks(countDown)
        text.text = order.mPlayTxt
        // Rounds the time left up to whole seconds: 2001 ms gives (2001 + 999) / 1000 = 3. An
        // expired offer clamps to 0, so the first tick hides the card at once.
        secondsLeft = ((order.expireTime - System.currentTimeMillis() + 999) / 1000).coerceAtLeast(0).toInt()
        // The first tick runs now, so the count shows without waiting a second.
        countDown.run()
    }
}
