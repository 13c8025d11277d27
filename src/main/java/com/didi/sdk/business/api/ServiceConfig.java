/*
 * Reads the package name from the application context on each call, so ContextProviderService.init
 * must have run first.
 */
package com.didi.sdk.business.api;

/**
 * The app that the business modules run in.
 */
public final class ServiceConfig {

    private static final ServiceConfig INSTANCE = new ServiceConfig();

    private ServiceConfig() {
    }

    public static ServiceConfig getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return ContextProviderService.getInstance().getAppContext().getPackageName();
    }
}
