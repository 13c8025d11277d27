/*
 * Bitmap transformation whose type is set to center crop when it is constructed.
 */
package com.didi.nav.driving.glidewrapper.transformation

class CenterCropTransformation : BitmapTransformationWrapper() {
    init {
        setTransformType(BitmapTransformationWrapper.CENTER_CROP)
    }
}
