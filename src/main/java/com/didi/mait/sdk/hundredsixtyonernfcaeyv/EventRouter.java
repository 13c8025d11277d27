/*
 * Keeps one listener per name in a static concurrent map and forwards tracked events to it.
 * EventTracker dispatches with the app id as the key, so a listener only hears events for the app
 * id it was registered under.
 */
package com.didi.mait.sdk.hundredsixtyonernfcaeyv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventRouter {

    private static Map<String, Listener> listeners = new ConcurrentHashMap<>();

    /**
     * 添加事件监听器
     *
     * @param name     事件监听名
     * @param listener 事件监听器
     */
    public static void register(String name, Listener listener) {
        // The first listener for a name wins: later registrations under that name are ignored, as
        // are null listeners, and nothing here removes an entry.
        if (!listeners.containsKey(name) && listener != null) {
            listeners.put(name, listener);
        }
    }


    public static void dispatch(String appId, String eventName, Map<String, Object> params) {
        // The lookup is keyed by appId, not eventName; if no listener is registered for that app
        // id, the event is dropped silently.
        Listener listener = listeners.get(appId);
        if (listener != null) {
            listener.onEvent(eventName, params);
        }
    }

    public interface Listener {

        void onEvent(String eventName, Map<String, Object> params);
    }
}
