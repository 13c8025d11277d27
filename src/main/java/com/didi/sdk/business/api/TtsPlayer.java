package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;

/**
 * Speaks texts with the platform's text-to-speech engine; a text of higher priority cuts off the
 * one being spoken, others queue behind it.
 */
public final class TtsPlayer {

    private static final TtsPlayer INSTANCE = new TtsPlayer();

    private TextToSpeech tts;
    private int speakingPriority;

    private TtsPlayer() {
    }

    public static TtsPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String text, int priority) {
        if (tts == null) {
            tts = new TextToSpeech(ContextProviderService.getInstance().getAppContext(), status -> { });
        }
        int mode = priority > speakingPriority || !tts.isSpeaking() ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
        speakingPriority = priority;
        tts.speak(text, mode, null, String.valueOf(text.hashCode()));
    }
}
