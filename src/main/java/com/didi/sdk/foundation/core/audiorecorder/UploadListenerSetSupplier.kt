/*
 * Supplies a new empty concurrent set of upload listeners on every call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object UploadListenerSetSupplier : () -> MutableSet<AudioRecordUploadListener> {
    /**
     * Duplicates collapse by equals and hashCode, null throws, and iteration does not throw while
     * other threads modify the set.
     */
    override fun invoke(): MutableSet<AudioRecordUploadListener> = Collections.newSetFromMap(
        ConcurrentHashMap<AudioRecordUploadListener, Boolean>()
    )

}
