/*
 * Supplies a fresh concurrent set of state listeners on each call, where duplicates collapse by
 * the listener's equals and hashCode.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

internal object AudioRecordStateListenerSetSupplier : () -> MutableSet<AudioRecordStateListener> {
    /**
     * Iteration is weakly consistent, so removing a listener during notification does not throw
     * ConcurrentModificationException.
     */
    override fun invoke(): MutableSet<AudioRecordStateListener> = Collections.newSetFromMap(
        ConcurrentHashMap<AudioRecordStateListener, Boolean>()
    )

}
