/*
 * Wraps a recording buffer as a voice data source, forwarding start, stop and frame fetches to it.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource

internal class DefaultAudioSource private constructor() : IVoiceDataSource {

    private var voiceBuffer: RecordDataBuffer? = null

    override fun start() {
        voiceBuffer?.start()
    }

    override fun stop() {
        voiceBuffer?.stop()
    }

    override fun fetchPcm16kVoiceFrame(): ByteArray? = voiceBuffer?.getFrame()

    companion object {
        fun create(): DefaultAudioSource? {
            // Returns null instead of a source when the buffer cannot be built, which happens when
            // the recorder is not already recording.
            RecordDataBuffer.create()?.apply buffer@{
                return DefaultAudioSource().apply {
                    this.voiceBuffer = this@buffer
                }
            }
            return null
        }
    }
}
