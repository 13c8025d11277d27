package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the driver is online (taking orders), and the listeners told of each change.
 */
public final class OnlineStateService {

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean online;

    private OnlineStateService() {
    }

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    public void goOnline() {
        setOnline(true);
    }

    public void goOffline() {
        setOnline(false);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void setOnline(boolean online) {
        if (this.online == online) {
            return;
        }
        this.online = online;
        for (Listener listener : listeners) {
            listener.onOnlineStateChanged(online);
        }
    }

    public interface Listener {
        void onOnlineStateChanged(boolean online);
    }
}
