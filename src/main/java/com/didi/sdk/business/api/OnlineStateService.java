package com.didi.sdk.business.api;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's online state: going online to take orders and offline again, and the listeners told
 * of each change. Signing out takes the driver offline.
 */
public final class OnlineStateService {

    private static final OnlineStateService INSTANCE = new OnlineStateService();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean online;

    private OnlineStateService() {
        // Registered when this class initializes, so sign-outs before then do not reach it.
        UserSession.getInstance().addLoginListener(isLogin -> {
            if (!isLogin) {
                // false: the driver did not choose this.
                setOnline(false, false);
            }
        });
    }

    public static OnlineStateService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    public void goOnline() {
        setOnline(true, true);
    }

    public void goOffline() {
        setOnline(false, true);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Synchronized, and an unchanged value returns early, so each real change is told once;
     * listeners run while the lock is held.
     */
    private synchronized void setOnline(boolean online, boolean triggeredBySetOnline) {
        if (this.online == online) {
            return;
        }
        this.online = online;
        for (Listener listener : listeners) {
            listener.onOnlineStateChanged(online, triggeredBySetOnline);
        }
    }

    public interface Listener {
        /**
         * @param triggeredBySetOnline the driver went online or offline, rather than being taken
         *                             offline
         */
        void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline);
    }
}
