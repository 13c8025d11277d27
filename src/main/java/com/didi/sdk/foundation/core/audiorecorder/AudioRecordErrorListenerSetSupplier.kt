/*
 * Supplies new empty sets of error listeners backed by a concurrent map, so threads can add,
 * remove and iterate without locking.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordErrorListenerSetSupplier : () -> MutableSet<AudioRecordErrorListener> {
    /**
     * A null listener is rejected by the backing map.
     */
    override fun invoke(): MutableSet<AudioRecordErrorListener> = Collections.newSetFromMap(
        ConcurrentHashMap<AudioRecordErrorListener, Boolean>()
    )

}
