/*
 * Sends each debug line to BusinessLogger, always under the fixed tag "MessageCenter".
 */
package com.didi.sdk.messagecenter.track;

import com.didi.sdk.business.api.BusinessLogger;

/**
 * The message centre's debug log.
 */
final class LogUtils {

    private LogUtils() {
    }

    static void d(String msg) {
        BusinessLogger.getInstance().d("MessageCenter", msg);
    }
}
