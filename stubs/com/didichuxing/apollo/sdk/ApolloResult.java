package com.didichuxing.apollo.sdk;

/**
 * Stand-in for the toggle SDK's older toggle type, given by {@link ApolloManager}.
 */
public interface ApolloResult {

    boolean allow();

    /**
     * Null when the toggle is off.
     */
    ApolloExperiment getExperiment();
}
