package com.didichuxing.apollo.sdk.net;

/**
 * Stand-in for the toggle SDK's hook on its requests to the toggle server.
 */
public abstract class RequestHandler {

    /**
     * Adds to or changes the parameters of a request before it is sent.
     */
    public void handleRequestParams(RequestParams requestParams) {
    }
}
