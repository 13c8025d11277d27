package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Speaks texts with the platform's text-to-speech engine; a text of higher priority cuts off the
 * one being spoken, others queue behind it.
 */
public final class TtsPlayer {

    private static final TtsPlayer INSTANCE = new TtsPlayer();

    private TextToSpeech tts;
    private int speakingPriority;
    private UtteranceProgressListener progressListener;

    private TtsPlayer() {
    }

    public static TtsPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String text, int priority) {
        // The text's hash, all digits and sign, never starts with the task prefix, so TTService
        // treats this utterance as no task.
        play(text, priority, String.valueOf(text.hashCode()));
    }

    /**
     * Speaks the text as the utterance that the progress listener hears of.
     */
    public synchronized void play(String text, int priority, String utteranceId) {
        if (tts == null) {
            // The engine is made at the first play, on the app context. It gets the progress
            // listener set until then.
            tts = new TextToSpeech(ContextProviderService.getInstance().getAppContext(), status -> { });
            tts.setOnUtteranceProgressListener(progressListener);
        }
        // A text flushes the queue when its priority is above the last one given or nothing is
        // being spoken; otherwise it queues. While speaking at 1, a 2 flushes and a 1 queues.
        int mode = priority > speakingPriority || !tts.isSpeaking() ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD;
        // This is recorded even for a queued text. Speaking 2, then queuing a 1, lets a following
        // 2 flush.
        speakingPriority = priority;
        tts.speak(text, mode, null, utteranceId);
    }

    /**
     * Cuts off what is being spoken, and what waits.
     */
    public synchronized void stop() {
        if (tts != null) {
            // TextToSpeech.stop also drops the utterances that wait.
            tts.stop();
        }
    }

    public synchronized void setProgressListener(UtteranceProgressListener listener) {
        // The listener is kept so that an engine made later gets it.
        progressListener = listener;
        if (tts != null) {
            tts.setOnUtteranceProgressListener(listener);
        }
    }
}
