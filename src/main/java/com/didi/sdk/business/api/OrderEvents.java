package com.didi.sdk.business.api;

/**
 * Events of the order that the driver serves, which {@link OrderEventDispatcher} hands to the
 * listeners registered for their type.
 */
public final class OrderEvents {

    /**
     * Keys of OrderEventDispatcher's listener map; the value picks the listener method.
     */
    public static final int TYPE_ORDER_CLOSED = 1;
    public static final int TYPE_PASSENGER_ON_BOARD = 2;

    private OrderEvents() {
    }

    public static final class Event {

        private final int type;
        private final String orderId;

        public Event(int type, String orderId) {
            this.type = type;
            this.orderId = orderId;
        }

        public int getType() {
            return type;
        }

        public String getOrderId() {
            return orderId;
        }
    }

    /**
     * A listener registered for one type only ever receives that type's call, but must implement
     * both.
     */
    public interface Listener {
        void onOrderClosed(Event event);

        void onPassengerOnBoard(Event event);
    }
}
