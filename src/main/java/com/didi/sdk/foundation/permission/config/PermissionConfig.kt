/*
 * Holds the latest request given to the permission service, so checkers can read it later; each
 * setRequest call overwrites it.
 */
package com.didi.sdk.foundation.permission.config

import com.didi.sdk.business.api.PermissionServiceProvider

/**
 * The request that the permission service is handling.
 */
object PermissionConfig {

    private var permission: PermissionServiceProvider.Permission? = null
    private var callback: PermissionServiceProvider.RequestCallback? = null

    @JvmStatic
    fun setRequest(permission: PermissionServiceProvider.Permission, callback: PermissionServiceProvider.RequestCallback?) {
        this.permission = permission
        this.callback = callback
    }

    /**
     * Throws NullPointerException if called before any setRequest.
     */
    @JvmStatic
    fun getPermission(): PermissionServiceProvider.Permission = permission!!

    @JvmStatic
    fun getCallback(): PermissionServiceProvider.RequestCallback? = callback
}
