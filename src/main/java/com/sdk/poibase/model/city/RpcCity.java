package com.sdk.poibase.model.city;

import java.io.Serializable;

/**
 * A city from the POI service.
 */
public class RpcCity implements Serializable {

    /**
     * Kept fixed so that serialized cities still read back.
     */
    private static final long serialVersionUID = 1L;
}
