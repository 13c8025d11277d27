package com.didichuxing.omega.sdk.common.record;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics SDK's event: its id and attributes.
 */
public class Event {

    private final String eventId;
    private final Map<String, Object> attrs = new HashMap<>();

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public Map<String, Object> getAllAttrs() {
        return attrs;
    }

    public void putAllAttrs(Map<String, Object> values) {
        attrs.putAll(values);
    }

    /**
     * The type of the network the device is on (WIFI, MOBILE...), or NONE.
     */
    public void putNetType() {
        ConnectivityManager connectivity = (ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        attrs.put("net_type", network != null && network.isConnected() ? network.getTypeName() : "NONE");
    }
}
