package com.didi.sdk.foundation.permission.config

import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * The request that the permission service is handling. A checker that acts on its own, outside a
 * request's answer, reports the default: the same permission, with no callback.
 */
object PermissionConfig {

    private var permission: PermissionServiceProvider.Permission? = null
    private var callback: PermissionServiceProvider.RequestCallback? = null

    @JvmStatic
    fun setRequest(permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
        this.permission = permission
        this.callback = callback
    }

    @JvmStatic
    fun getPermission(): PermissionServiceProvider.Permission = permission!!

    @JvmStatic
    fun getCallback(): PermissionServiceProvider.RequestCallback? = callback

    @JvmStatic
    fun getDefaultPermission(): PermissionServiceProvider.Permission = permission!!

    @JvmStatic
    fun getDefaultCallback(): PermissionServiceProvider.RequestCallback? = null
}
