package com.didichuxing.apollo.sdk;

/**
 * Stand-in for the toggle SDK's older entry point: the same toggles as {@link Apollo}, read from
 * its settings file.
 */
public final class ApolloManager {

    private ApolloManager() {
    }

    public static ApolloResult getToggle(String name) {
        return Apollo.getToggle(name);
    }

    public static ApolloResult getToggle(String name, boolean defaultAllow) {
        return Apollo.getToggle(name, defaultAllow);
    }
}
