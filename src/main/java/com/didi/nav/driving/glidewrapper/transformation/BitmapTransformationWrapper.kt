package com.didi.nav.driving.glidewrapper.transformation

/**
 * A transformation of a loaded bitmap, of the type its subclass sets: [CENTER_CROP] scales the
 * image to fill the target and crops what is over, [ROUND_RECT] rounds its corners. These are
 * the subclasses' own numbers, not [TransformStrategy]'s.
 */
open class BitmapTransformationWrapper {
    private var transformType = TransformStrategy.NONE

    /**
     * Any int is accepted. Values other than CENTER_CROP and ROUND_RECT leave the bitmap
     * unchanged.
     */
    fun setTransformType(type: Int) {
        transformType = type
    }

    fun getTransformType(): Int = transformType

    companion object {
        const val CENTER_CROP = 0
        const val ROUND_RECT = 1
    }
}
