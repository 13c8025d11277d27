package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ContextProviderService

/**
 * Texts of the permission module, from the app's resources.
 */
object StringResolver {
    /**
     * Throws Resources.NotFoundException for an id the app lacks.
     */
    @JvmStatic
    fun getString(id: Int): String = ContextProviderService.getInstance().appContext.getString(id)
}
