package com.didi.nav.driving.glidewrapper.target

/**
 * Where a loaded image goes when it is not an ImageView. A transformation fits the image to
 * [width] by [height]; 0 keeps the image's own size.
 */
abstract class TargetWrapper<R>(val width: Int = 0, val height: Int = 0) {
    /**
     * Called only with a loaded resource; a failed load never calls it.
     */
    abstract fun onResourceReady(resource: R)
}
