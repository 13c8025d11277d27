/*
 * Supplies new empty concurrent sets of microphone permission check callbacks, one per call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object MicPermissionCheckCallbackSetSupplier : () -> MutableSet<MicPermissionCheckCallback> {
    /**
     * Adding the same callback twice keeps one entry, and adding a null callback throws.
     */
    override fun invoke(): MutableSet<MicPermissionCheckCallback> = Collections.newSetFromMap(
        ConcurrentHashMap<MicPermissionCheckCallback, Boolean>()
    )

}
