package com.didi.sdk.business.api;

/**
 * The driver's information.
 */
public interface DriverInfoServiceProvider {

    /**
     * Hears each sign-in and sign-out; register it with {@link UserSession#addLoginListener}.
     */
    interface LoginStateChangedListener extends AccountService.LoginListener {
    }
}
