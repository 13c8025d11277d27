/*
 * Receives a SearchResult through its single method.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.search.SearchResult;

public interface SearchResultCallback {
    void onSearchResult(SearchResult result);
}
