package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * A station (an airport or a railway station) from the POI service.
 */
public class StationInfo implements Serializable {

    /**
     * Kept fixed so that serialized stations still read back.
     */
    private static final long serialVersionUID = 1L;
}
