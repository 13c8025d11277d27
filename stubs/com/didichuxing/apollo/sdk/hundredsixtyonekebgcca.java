package com.didichuxing.apollo.sdk;

/**
 * Stand-in for the toggle SDK's toggle under this name: whether it is on, and its experiment.
 */
public interface hundredsixtyonekebgcca extends IToggle {

    default boolean hundredsixtyonebcvqrfj() {
        return allow();
    }

    /**
     * Null when the toggle is off.
     */
    default ApolloExperiment hundredsixtyonegkqjka() {
        return getExperiment();
    }
}
