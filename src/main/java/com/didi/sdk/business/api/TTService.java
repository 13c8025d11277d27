/*
 * Turns byte arrays of UTF-8 text into numbered speech tasks played by TtsPlayer, each kept in the
 * map until it ends. The utterance id "tts-task-<id>" ties the player's callbacks back to the
 * task. On start, the task's own listener is told first, then the service's listeners. Done, stop
 * and error all go through end(), which removes the task so that its stop is told only once. A
 * task cancelled while it waits is cut off when it starts, and since the player's stop clears
 * everything, so is what waits behind it.
 */
package com.didi.sdk.business.api;

import android.speech.tts.UtteranceProgressListener;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Text-to-speech tasks: the text (UTF-8 bytes) of each is spoken by {@link TtsPlayer}; the task's
 * listener and the service's listeners hear it start and stop.
 */
public final class TTService {

    private static final String UTTERANCE_PREFIX = "tts-task-";
    private static final TTService INSTANCE = new TTService();

    /**
     * Ids start at 1, so 0 can mark an utterance that playTts did not make.
     */
    private final AtomicInteger lastTaskId = new AtomicInteger();
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    private final List<TTServiceProvider.Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The task being spoken.
     */
    private volatile int speaking;

    private TTService() {
        TtsPlayer.getInstance().setProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                // An utterance that is not a task, such as one of VoiceManager's, sets speaking to
                // 0, so a later cancelTask does not stop it.
                speaking = taskId(utteranceId);
                Task task = tasks.get(speaking);
                // A task id with no entry was cancelled before it began. Id 0 belongs to some
                // other caller and is left to play.
                if (task == null && speaking != 0) {
                    // cancelled while it waited
                    TtsPlayer.getInstance().stop();
                } else if (task != null) {
                    for (TTServiceProvider.Listener listener : task.listeners()) {
                        // The whole byte array is reported, with its full length as len.
                        listener.onTtsStart(task.id, task.data, task.data.length);
                    }
                }
            }

            @Override
            public void onDone(String utteranceId) {
                // Done, stop and error all end the task; end() ignores a task that has already
                // ended.
                end(taskId(utteranceId));
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                end(taskId(utteranceId));
            }

            @Override
            public void onError(String utteranceId) {
                end(taskId(utteranceId));
            }
        });
    }

    public static TTService getInstance() {
        return INSTANCE;
    }

    /**
     * Speaks the text of voiceData: the task's id.
     */
    public int playTts(byte[] voiceData, @TTServiceProvider.Priority int priority, TTServiceProvider.Listener listener,
                       String msgId, String extInfo) {
        // The task is put in the map before play, so a start callback that comes at once finds it.
        Task task = new Task(lastTaskId.incrementAndGet(), voiceData, listener);
        tasks.put(task.id, task);
        // TtsPlayer uses the priority to choose between flushing what is being spoken and queueing
        // behind it.
        TtsPlayer.getInstance().play(new String(voiceData, StandardCharsets.UTF_8), priority, UTTERANCE_PREFIX + task.id);
        return task.id;
    }

    /**
     * Ends the task: cuts it off when it is being spoken; one that waits is cut off at its start,
     * with what waits behind it.
     */
    public void cancelTask(int taskId) {
        // A task that has already ended makes end() return false, so a repeated cancel, or one
        // after done, does nothing. The player is stopped only for the task being spoken, because
        // stop cuts off the whole queue.
        if (end(taskId) && speaking == taskId) {
            TtsPlayer.getInstance().stop();
        }
    }

    public void addListener(TTServiceProvider.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(TTServiceProvider.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells of the task's end: false when it had ended already.
     */
    private boolean end(int taskId) {
        Task task = tasks.remove(taskId);
        if (task == null) {
            return false;
        }
        for (TTServiceProvider.Listener listener : task.listeners()) {
            listener.onTtsStop(taskId);
        }
        return true;
    }

    /**
     * Example: "tts-task-12" gives 12, while null or an id without the prefix gives 0.
     */
    private static int taskId(String utteranceId) {
        return utteranceId != null && utteranceId.startsWith(UTTERANCE_PREFIX)
                ? Integer.parseInt(utteranceId.substring(UTTERANCE_PREFIX.length())) : 0;
    }

    private final class Task {
        final int id;
        final byte[] data;
        final TTServiceProvider.Listener listener;

        Task(int id, byte[] data, TTServiceProvider.Listener listener) {
            this.id = id;
            this.data = data;
            this.listener = listener;
        }

        /**
         * The task's listener comes first, then a snapshot of the service's listeners, so adding
         * or removing listeners during the loop does not change this call.
         */
        List<TTServiceProvider.Listener> listeners() {
            List<TTServiceProvider.Listener> all = new CopyOnWriteArrayList<>(listeners);
            if (listener != null) {
                all.add(0, listener);
            }
            return all;
        }
    }
}
