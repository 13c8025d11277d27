/*
 * Acts as a bound, mutable reference to a PermissionDescHost's decorView property. Get and set go
 * straight to the host's getDecorView and setDecorView, and the kotlin.reflect metadata names the
 * property and its owner class.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class HidePermissionDescDecorView(host: PermissionDescHost) :
    MutablePropertyReference0(host) {
    override fun get(): Any? {
        return (receiver as PermissionDescHost).getDecorView()
    }

    /**
     * A null or non-ViewGroup value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (receiver as PermissionDescHost).setDecorView(value as ViewGroup);
    }

    override fun getSignature(): String {
        return "getDecorView()Landroid/view/ViewGroup;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PermissionDescHost::class.java)
    }

    override val name: String
        get() {
            return "decorView"
        }
}
