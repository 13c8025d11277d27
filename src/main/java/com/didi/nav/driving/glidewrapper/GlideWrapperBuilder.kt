package com.didi.nav.driving.glidewrapper

import android.content.Context

/**
 * The image requests of one context, such as a screen: they are paused and resumed together.
 */
class GlideWrapperBuilder(val context: Context)
