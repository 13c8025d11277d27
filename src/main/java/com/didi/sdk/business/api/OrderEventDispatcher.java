/*
 * Keeps one listener list per event type, created on its first registration, and on dispatch calls
 * each listener of that type with the method that matches the event.
 */
package com.didi.sdk.business.api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each order event to the listeners registered for its type.
 */
public final class OrderEventDispatcher {

    private static final OrderEventDispatcher INSTANCE = new OrderEventDispatcher();

    private final Map<Integer, List<OrderEvents.Listener>> listeners = new ConcurrentHashMap<>();

    private OrderEventDispatcher() {
    }

    public static OrderEventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * @param type {@link OrderEvents#TYPE_ORDER_CLOSED} or {@link OrderEvents#TYPE_PASSENGER_ON_BOARD}
     */
    public void register(int type, OrderEvents.Listener listener) {
        // computeIfAbsent creates the list atomically, so first registrations of one type share a
        // list; a listener registered twice is called twice.
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void dispatch(OrderEvents.Event event) {
        List<OrderEvents.Listener> registered = listeners.get(event.getType());
        if (registered == null) {
            return;
        }
        for (OrderEvents.Listener listener : registered) {
            // Any type other than TYPE_PASSENGER_ON_BOARD goes to onOrderClosed, but only
            // listeners registered under the event's exact type are reached.
            if (event.getType() == OrderEvents.TYPE_PASSENGER_ON_BOARD) {
                listener.onPassengerOnBoard(event);
            } else {
                listener.onOrderClosed(event);
            }
        }
    }
}
