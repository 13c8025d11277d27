package com.didi.nav.driving.glidewrapper.transformation

/**
 * The transform type is fixed to 1; radius is kept as given, unchecked.
 */
class RoundRectTransformation(radius: Int) : BitmapTransformationWrapper() {
    init {
        setTransformType(1)
    }

    val radius: Int = radius
}
