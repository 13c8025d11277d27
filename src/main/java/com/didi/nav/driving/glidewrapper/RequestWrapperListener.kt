/*
 * Reports a request's outcome: a failure with a nullable exception, or a ready resource, each
 * returning a Boolean.
 */
package com.didi.nav.driving.glidewrapper

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

interface RequestWrapperListener<R> {
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean
}
