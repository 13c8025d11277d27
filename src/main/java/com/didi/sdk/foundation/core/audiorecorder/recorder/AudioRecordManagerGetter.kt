/*
 * Wraps AudioRecordManager.getInstance() in a function object so it can be passed as a supplier.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder

import com.didi.sdk.audiorecorder.AudioRecordManager

object AudioRecordManagerGetter : () -> AudioRecordManager {
    override fun invoke(): AudioRecordManager = AudioRecordManager.getInstance()
}
