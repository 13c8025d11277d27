/*
 * Speaks a business module's text through the shared TtsPlayer. Its utterance is not a TTService
 * task, so TTService's listeners do not hear it.
 */
package com.didi.sdk.business.api;

/**
 * The business modules' voice prompts.
 */
public final class VoiceManager {

    private static final VoiceManager INSTANCE = new VoiceManager();

    private VoiceManager() {
    }

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    public void speak(String text, int priority) {
        TtsPlayer.getInstance().play(text, priority);
    }
}
