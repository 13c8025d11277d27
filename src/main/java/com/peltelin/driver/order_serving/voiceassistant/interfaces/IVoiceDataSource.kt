package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * Speech input for the voice assistant: 16 kHz mono 16-bit PCM frames between start and stop.
 */
interface IVoiceDataSource {
    fun start()
    fun stop()
    /**
     * Call only between start and stop. The result may be null.
     */
    fun fetchPcm16kVoiceFrame(): ByteArray?
}
