/*
 * Exposes a PermissionDescHost's decorView as a bound mutable property reference whose reads and
 * writes go to the host passed at construction.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShowPermissionDescDecorView2(host: PermissionDescHost) :
    MutablePropertyReference0(host) {
    override fun get(): Any? {
        // receiver is the host given to the constructor, so the cast succeeds and the current
        // decor view is returned as is.
        return (receiver as PermissionDescHost).getDecorView()
    }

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
