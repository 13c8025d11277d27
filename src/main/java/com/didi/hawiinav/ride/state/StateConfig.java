package com.didi.hawiinav.ride.state;

/**
 * Settings of the car state: a fixed default distance (used when positive), the base distance
 * that is multiplied by 60 otherwise, and the default duration.
 */
public class StateConfig {
    /**
     * Plain public fields with no checks; all three start at 0.
     */
    public int fixedDistance;
    public int baseDistance;
    public int defaultDuration;
}
