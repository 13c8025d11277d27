/*
 * Bitmap transformation set to the round-rect type that keeps the radius passed to its constructor
 * unchanged.
 */
package com.didi.nav.driving.glidewrapper.transformation

class RoundRectTransformation(radius: Int) : BitmapTransformationWrapper() {
    init {
        setTransformType(BitmapTransformationWrapper.ROUND_RECT)
    }

    val radius: Int = radius
}
