package com.didi.sdk.business.api;

/**
 * The push service's extension points.
 */
public interface PushServiceProvider {

    /**
     * Takes the common pushes of one type; registered through the service loader.
     */
    interface PushCallback {
        int getType();

        /**
         * Declared to throw any Exception, so whoever delivers a push must handle the failure.
         */
        void onReceive(String payload) throws Exception;
    }
}
