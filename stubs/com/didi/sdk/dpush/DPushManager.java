package com.didi.sdk.dpush;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push SDK's dispatcher: hands each message that the connection receives to the
 * handlers, then to the listeners of its type.
 */
public final class DPushManager {

    private static final DPushManager INSTANCE = new DPushManager();

    private final List<AbsPushRcvDataListener> listeners = new CopyOnWriteArrayList<>();
    private final List<DpushHandler> handlers = new CopyOnWriteArrayList<>();

    private DPushManager() {
    }

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AbsPushRcvDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AbsPushRcvDataListener listener) {
        listeners.remove(listener);
    }

    public void addHandler(DpushHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(DpushHandler handler) {
        handlers.remove(handler);
    }

    public void dispatch(int msgType, byte[] data) {
        for (DpushHandler handler : handlers) {
            handler.onPush(msgType, data);
        }
        for (AbsPushRcvDataListener listener : listeners) {
            if (listener.getMsgType() == msgType) {
                listener.onReceive(data);
            }
        }
    }
}
