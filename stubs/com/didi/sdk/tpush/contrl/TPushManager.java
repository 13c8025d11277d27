package com.didi.sdk.tpush.contrl;

import com.didi.sdk.dpush.DPushManager;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.TpushHandler;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push SDK's long connection to the push server, which can't be had here: it
 * keeps the connection state, tells the listeners of each change, and delivers what the push
 * server would send ({@link #deliver}) to the dispatcher while connected.
 */
public final class TPushManager {

    /**
     * Answer to a connection that the push server refused for lack of a ticket.
     */
    public static final int CODE_NO_TICKET = 2001;
    /**
     * The connection was closed on this side.
     */
    public static final int CODE_CLOSED = 1;

    private static final TPushManager INSTANCE = new TPushManager();

    private final List<IConnectionRspListener> listeners = new CopyOnWriteArrayList<>();
    private final List<TpushHandler> handlers = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private volatile boolean connected;

    private TPushManager() {
    }

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void registerConnectionRspListener(IConnectionRspListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterConnectionRspListener(IConnectionRspListener listener) {
        listeners.remove(listener);
    }

    public void addHandler(TpushHandler handler) {
        handlers.add(handler);
    }

    public void removeHandler(TpushHandler handler) {
        handlers.remove(handler);
    }

    /**
     * Opens the connection; the push server takes any non-empty ticket.
     */
    public void connect(String ticket) {
        if (connected) {
            return;
        }
        connected = ticket != null && !ticket.isEmpty();
        notifyListeners(connected ? 0 : CODE_NO_TICKET);
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            notifyListeners(CODE_CLOSED);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Sends a message; the nonce, which names it, is filled in.
     */
    public void send(int msgType, byte[] data, byte[] nonce) {
        random.nextBytes(nonce);
        for (TpushHandler handler : handlers) {
            handler.onSend(msgType, data);
        }
    }

    /**
     * A message from the push server; it is lost when not connected.
     */
    public void deliver(int msgType, byte[] data) {
        if (connected) {
            DPushManager.getInstance().dispatch(msgType, data);
        }
    }

    private void notifyListeners(int code) {
        for (IConnectionRspListener listener : listeners) {
            listener.onConnectionRsp(code);
        }
    }
}
