package com.didi.sdk.business.api.push.model;

/**
 * A message-centre (DMC) push: its message type and its data.
 */
public class DmcMsg<T> {

    /**
     * Both fields are set once in the constructor; data may be null.
     */
    private final int msgType;
    private final T data;

    public DmcMsg(int msgType, T data) {
        this.msgType = msgType;
        this.data = data;
    }

    public int getMsgType() {
        return msgType;
    }

    public T getData() {
        return data;
    }
}
