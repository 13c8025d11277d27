package com.didi.sdk.tpush;

/**
 * Stand-in for the push SDK's listener of the long connection's answers.
 */
public interface IConnectionRspListener {

    /**
     * @param code 0 when the connection is up, else why it failed or ended
     */
    void onConnectionRsp(int code);
}
