package com.didi.sdk.foundation.core.audiorecorder.recorder

/**
 * What the record state controller knows: the business state that a trip recording needs, and
 * whether the recorder records.
 */
class RecordFlags {
    /**
     * Written and read on different threads; volatile, so each read sees the last write.
     */
    @Volatile
    var isLogin = false

    /**
     * Online with the microphone permission, whichever was heard of last.
     */
    @Volatile
    var isRecordAllowed = false

    @Volatile
    var isTravelServing = false

    @Volatile
    var isRecording = false
}
