package com.didi.sdk.dpush;

/**
 * Stand-in for the push SDK's handler that sees each message before its listeners do.
 */
public interface DpushHandler {
    void onPush(int msgType, byte[] data);
}
