package com.didi.sdk.tpush;

/**
 * Stand-in for the push SDK's handler that sees each message the connection sends.
 */
public interface TpushHandler {
    void onSend(int msgType, byte[] data);
}
