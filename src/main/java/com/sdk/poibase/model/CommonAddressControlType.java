package com.sdk.poibase.model;

import java.io.Serializable;

/**
 * How the common addresses are offered to a business, and what controls them.
 */
public class CommonAddressControlType implements Serializable {

    /**
     * Kept fixed so that saved objects still deserialize.
     */
    private static final long serialVersionUID = 1L;
}
