package com.sdk.poibase.model.poi;

import java.io.Serializable;

/**
 * A fence (an area with its own pick-up rules) from the POI service.
 */
public class FenceInfo implements Serializable {

    /**
     * Kept fixed so that serialized fences still read back.
     */
    private static final long serialVersionUID = 1L;
}
