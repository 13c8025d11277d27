package com.didi.sdk.audiorecorder.helper.recorder;

/**
 * Stand-in for the recorder SDK's hooks (which can't be had here) through which other modules share
 * the recorder's 16 kHz PCM while it records.
 */
public interface Supporter {

    /**
     * The recorder that feeds a consumer.
     */
    interface Pcm16kProvider {
    }

    /**
     * Gets each frame of 16 kHz mono 16-bit PCM that the recorder reads, on the recorder's thread;
     * each frame is a new array.
     */
    interface Pcm16kConsumer {
        void setPcm16kProvider(Pcm16kProvider pcm16kProvider);

        void onPcm16kFeed(byte[] bytes, int length);
    }
}
