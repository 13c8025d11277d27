package com.sdk.poibase;

/**
 * The parameters of an address request.
 */
public class AddressParam extends CommonParam {

    /**
     * Kept fixed so that serialized params still read back after compatible changes.
     */
    private static final long serialVersionUID = 1L;
}
