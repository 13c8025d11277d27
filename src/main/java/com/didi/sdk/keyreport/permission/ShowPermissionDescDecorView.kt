/*
 * Wraps one PermissionDescHost as a writable decorView property reference, so code can read or
 * swap that host's decor view through the generic KMutableProperty0 API.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShowPermissionDescDecorView(host: PermissionDescHost) :
    MutablePropertyReference0(host) {
    override fun get(): Any? {
        return (receiver as PermissionDescHost).getDecorView()
    }

    override fun set(value: Any?) {
        (receiver as PermissionDescHost).setDecorView(value as ViewGroup);
    }

    override fun getSignature(): String {
        // JVM descriptor of the getter: it takes no arguments and returns android.view.ViewGroup.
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
