/*
 * Chains a handler for uncaught exceptions. The constructor keeps whatever default handler was set
 * before, then installs itself. Each crash runs an empty hook and is then passed on to the kept
 * handler, if there was one.
 */
package com.didi.mait.sdk.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler() {
        // This must be read before the next line; otherwise the kept handler would be this object,
        // and each crash would call itself endlessly.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleCrash(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    // Hook run before the previous handler is called; does nothing for now.
    private void handleCrash(Thread thread, Throwable ex) {

    }
}
