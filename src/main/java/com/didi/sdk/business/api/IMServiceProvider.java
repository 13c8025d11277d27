package com.didi.sdk.business.api;

/**
 * The chat between driver and passenger.
 */
public interface IMServiceProvider {

    /**
     * An order that a chat is about.
     */
    interface ChatOrder {
        int getVehicleType();

        int getBusinessType();
    }
}
