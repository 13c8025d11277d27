package com.didichuxing.apollo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the parameters of a request to the toggle server.
 */
public final class RequestParams {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public Map<String, Object> params() {
        return params;
    }
}
