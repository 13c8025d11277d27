package com.sdk.poibase.model.search;

import java.io.Serializable;

/**
 * The result of one POI search.
 */
public class SearchResult implements Serializable {

    /**
     * Kept fixed so that serialized results still read back.
     */
    private static final long serialVersionUID = 1L;
}
