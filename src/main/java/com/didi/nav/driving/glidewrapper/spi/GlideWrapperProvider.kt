/*
 * Service provider interface for a loading backend: pause or resume requests through a
 * GlideWrapperBuilder, and carry out a RequestWrapperBuilder by preloading it or loading it into
 * an ImageView or a TargetWrapper.
 */
package com.didi.nav.driving.glidewrapper.spi

import android.widget.ImageView

import com.didi.nav.driving.glidewrapper.GlideWrapperBuilder
import com.didi.nav.driving.glidewrapper.RequestWrapperBuilder
import com.didi.nav.driving.glidewrapper.target.TargetWrapper
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

@ServiceProviderInterface
interface GlideWrapperProvider {
    fun resumeRequests(builder: GlideWrapperBuilder)
    fun pauseRequests(builder: GlideWrapperBuilder)

    /**
     * Takes the same builder as into but gives no destination.
     */
    fun <R> preload(builder: RequestWrapperBuilder<R>);
    fun <R>  into(requestBuilder: RequestWrapperBuilder<R>, imageView: ImageView);
    fun <R> into(builder: RequestWrapperBuilder<R>, targetWrapper: TargetWrapper<R>);
}
