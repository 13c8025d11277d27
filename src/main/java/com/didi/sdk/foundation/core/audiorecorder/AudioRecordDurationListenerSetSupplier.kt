/*
 * Supplies new thread-safe sets of duration listeners, usable anywhere a no-argument function
 * returning a mutable set is expected.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordDurationListenerSetSupplier : () -> MutableSet<AudioRecordDurationListener> {
    /**
     * Each call returns a separate empty set, and adding a null listener throws.
     */
    override fun invoke(): MutableSet<AudioRecordDurationListener> = Collections.newSetFromMap(
        ConcurrentHashMap<AudioRecordDurationListener, Boolean>()
    )

}
