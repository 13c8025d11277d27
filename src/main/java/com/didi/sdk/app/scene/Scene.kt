package com.didi.sdk.app.scene

/**
 * A part of the app that pages belong to, such as its home or its sign-in.
 */
data class Scene(val name: String)
