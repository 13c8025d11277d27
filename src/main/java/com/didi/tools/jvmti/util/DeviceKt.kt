/*
 * Decides whether this device may run coverage work. versionCheck tests the SDK range and the ABI
 * list built by getSupportedAbis. permissionCheck then also requires AbilityCoverage to be enabled
 * and the app's version name to be absent from its class info.
 */
package com.didi.tools.jvmti.util

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.didi.tools.jvmti.coverage.AbilityCoverage
import com.didichuxing.security.safecollector.SystemUtils

internal fun getSupportedAbis(): Array<String> {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
            && Build.SUPPORTED_ABIS.isNotEmpty()) {
        return Build.SUPPORTED_ABIS
    }
    // Used before Lollipop or when SUPPORTED_ABIS is empty; CPU_ABI2 is added only if it is
    // non-empty.
    return if (!TextUtils.isEmpty(Build.CPU_ABI2)) arrayOf(Build.CPU_ABI, Build.CPU_ABI2) else arrayOf<String>(
            Build.CPU_ABI)
}

fun versionCheck(minSdk: Int, maxSdk: Int, requireAbi: String): Boolean {
    val sdk = Build.VERSION.SDK_INT
    // Both bounds are inclusive, so minSdk 21 and maxSdk 29 accept SDK 21 and SDK 29.
    return minSdk <= sdk
            && maxSdk >= sdk
            && getSupportedAbis().contains(requireAbi)
}

fun permissionCheck(minSdk: Int, maxSdk: Int, requireAbi: String, context: Context): Boolean {
    // Because of &&, AbilityCoverage is queried only after the SDK and ABI checks pass.
    return (versionCheck(minSdk, maxSdk, requireAbi)
            && AbilityCoverage.isEnabled()
            && !AbilityCoverage.classInfo().contains(SystemUtils.getVersionName(context)))
}
