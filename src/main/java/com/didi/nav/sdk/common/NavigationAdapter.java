package com.didi.nav.sdk.common;

/**
 * What an order controller drives the navigation through.
 */
public interface NavigationAdapter {
}
