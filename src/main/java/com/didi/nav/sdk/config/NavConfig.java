package com.didi.nav.sdk.config;

/**
 * The settings an order handler is made with.
 */
public class NavConfig {
}
