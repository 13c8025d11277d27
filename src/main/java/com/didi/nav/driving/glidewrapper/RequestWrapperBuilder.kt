package com.didi.nav.driving.glidewrapper

import com.didi.nav.driving.glidewrapper.transformation.BitmapTransformationWrapper

/**
 * One image request of [glideWrapperBuilder]'s context: the [model] to load (a drawable resource
 * id, a File, or a path or Uri), as [resourceClass] (Bitmap or Drawable), with its transformation
 * and listener.
 */
class RequestWrapperBuilder<R>(
    val glideWrapperBuilder: GlideWrapperBuilder,
    val resourceClass: Class<R>,
    val model: Any?
) {
    /**
     * Null leaves the bitmap exactly as decoded.
     */
    var transformation: BitmapTransformationWrapper? = null
    /**
     * Null sends the result to the target. A listener whose onResourceReady returns true keeps the
     * result from the target.
     */
    var listener: RequestWrapperListener<R>? = null
}
