/*
 * Installs a new CrashHandler as the default handler for uncaught exceptions; its constructor has
 * already registered it and kept the prior handler.
 */
package com.didi.mait.sdk.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc;

public class CrashHandlerInstaller {

    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
    }
}
