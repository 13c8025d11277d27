package com.didichuxing.apollo.sdk;

/**
 * Stand-in for the toggle SDK's toggle under this name, given by {@link Apollo#getVariant}: whether
 * it is available to this app, and its experiment.
 */
public interface ApolloVariant extends IToggle {

    default boolean isAvailable() {
        return allow();
    }
}
