/*
 * Greys an activity by putting its decor view on a hardware layer whose paint filters colour
 * through a zero-saturation matrix.
 */
package com.didi.sdk.tools.widgets.graystyle.strategy.normal

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import com.didi.sdk.tools.widgets.graystyle.strategy.GreyStyleStrategyBase

/**
 * Draws the whole window of an activity without colour saturation.
 */
class NormalGreyStyleStrategy : GreyStyleStrategyBase() {

    override fun greyActivity(activity: Activity) {
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
        // The layer's paint filter applies when the layer is drawn, so it covers every child view,
        // including content added later.
        activity.window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
}
