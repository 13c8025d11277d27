package com.didi.sdk.foundation.core.audiorecorder.api

/**
 * The recording's settings; the recorder's own (16 kHz mono PCM) hold for now.
 */
class AudioRecordConfig
