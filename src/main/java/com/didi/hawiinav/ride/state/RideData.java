package com.didi.hawiinav.ride.state;

/**
 * Ride data that the car state is updated from.
 */
public class RideData {

    public RideData() {
    }

    /**
     * The class holds no fields, so a copy and a new instance are alike.
     */
    public RideData(RideData copy) {
    }
}
