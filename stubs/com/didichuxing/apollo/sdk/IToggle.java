package com.didichuxing.apollo.sdk;

/**
 * Stand-in for the toggle SDK's toggle: whether it is on for this app, and its experiment's
 * parameters.
 */
public interface IToggle {

    boolean allow();

    /**
     * The toggle's parameters; none when the settings give none.
     */
    ApolloExperiment getExperiment();

    default boolean isAllowed() {
        return allow();
    }

    default boolean isEnable() {
        return allow();
    }

    default boolean isEnabled() {
        return allow();
    }

    default boolean isOn() {
        return allow();
    }
}
