package com.didi.sdk.business.api.upgrade

import android.app.Dialog

/**
 * Implementations may return null, so callers must cope without a dialog.
 */
interface LoadingDialogFactory {
    /**
     * Create loading dialog
     * @return Dialog instance, or null
     */
    fun create(): Dialog?
}
