package com.didi.sdk.business.core.broadorder.view.view

import android.content.Context
import android.widget.TextView
import com.didi.sdk.business.core.broadorder.R
import com.didi.sdk.tools.widgets.tag.ITag

/**
 * One tag of the order card: its text on a tinted chip.
 */
class TagView(context: Context) : TextView(context, null, 0, R.style.HHBroadOrderTag) {

    /**
     * Only the text is set; the chip's look comes from the style.
     */
    fun bind(tag: ITag) {
        text = tag.text
    }
}
