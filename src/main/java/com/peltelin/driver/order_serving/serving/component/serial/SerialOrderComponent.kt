package com.peltelin.driver.order_serving.serving.component.serial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.peltelin.driver.R
import com.peltelin.driver.order_serving.serving.component.serial.presenter.SerialOrderPresenter
import com.peltelin.driver.order_serving.serving.component.serial.view.SerialOrderView

/**
 * The serial order card on a page of the activity: created with the page, it shows the orders
 * offered during a trip until the activity is destroyed.
 */
class SerialOrderComponent(activity: FragmentActivity) {

    /**
     * Puts the component's card on the page and takes it off.
     */
    interface VisibleController {
        fun show()
        fun hide()
    }

    init {
        val page = activity.findViewById<ViewGroup>(android.R.id.content)
        // Inflated against the content view so its layout params apply, but attached by hand on
        // the next line.
        val card = LayoutInflater.from(activity).inflate(R.layout.hh_main_serial_order_card, page, false)
        page.addView(card)
        // The controller only toggles visibility. The card stays in the view tree for the
        // activity's whole life.
        val presenter = SerialOrderPresenter(activity, object : VisibleController {
            override fun show() {
                card.visibility = View.VISIBLE
            }

            override fun hide() {
                card.visibility = View.GONE
            }
        })
        // The view must be set before onCreatePage, so that the presenter has it when the page
        // starts.
        presenter.view = SerialOrderView(card, presenter)
        presenter.onCreatePage(activity.intent.extras)
        // The presenter is released only on ON_DESTROY, and the card is never removed from the
        // page.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                presenter.onDestroyPage()
            }
        })
    }
}
