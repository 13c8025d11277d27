package com.didi.hawiinav.ride.state;

import com.didi.map.outer.model.LatLng;

/**
 * ride data for update car state .
 *
 */
public class CarRideData extends RideData {
    /**
     * car start index of route
     */
    public int startIdx;
    /**
     * car position.
     */
    public LatLng position;

    /**
     * -1 marks that no coordinate index has been set.
     */
    public int coorIndex = -1;


    public CarRideData() {
    }

    public CarRideData(CarRideData copy) {
        super(copy);
        this.startIdx = copy.startIdx;
        this.position = copy.position;
        this.coorIndex=copy.coorIndex;
    }

}
