package com.didi.sdk.dpush;

/**
 * Stand-in for the push SDK's receiver of the messages of one type.
 */
public abstract class AbsPushRcvDataListener {

    /**
     * The message type whose messages this listener takes.
     */
    public abstract int getMsgType();

    public abstract void onReceive(byte[] data);
}
