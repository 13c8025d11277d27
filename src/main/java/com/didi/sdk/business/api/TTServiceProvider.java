package com.didi.sdk.business.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The text-to-speech service's types (see {@link TTService}).
 */
public interface TTServiceProvider {

    /**
     * A task's priority: a task of higher priority cuts off the one being spoken, others queue
     * behind it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
    @interface Priority {
    }

    /**
     * Hears a task being spoken and its end (done, cut off or cancelled).
     */
    interface Listener {
        /**
         * @param ttsData the task's data, len bytes of it
         */
        void onTtsStart(int taskId, byte[] ttsData, int len);

        /**
         * Called once per task, whether it finished, was cut off, failed or was cancelled.
         */
        void onTtsStop(int taskId);
    }
}
