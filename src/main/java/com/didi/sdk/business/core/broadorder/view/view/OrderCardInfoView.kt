/*
 * Fills an order card's body from a broadcast order. bindData looks up the text and tag views by
 * id on each call, so the layout inside this view has to contain both.
 */
package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.broadorder.R
import com.didi.sdk.business.core.broadorder.model.BroadOrder
import com.didi.sdk.tools.widgets.tag.ITag

/**
 * The body of an order card: the order's text and its tags.
 */
class OrderCardInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun bindData(order: BroadOrder) {
        findViewById<TextView>(R.id.tv_broad_order_card_text).text = order.mPlayTxt
        // Each tag string is wrapped as an ITag whose text is that string.
        findViewById<CustomTagFlowLayout>(R.id.view_broad_order_card_tags).setTags(order.tags.map { ITag { it } })
    }
}
