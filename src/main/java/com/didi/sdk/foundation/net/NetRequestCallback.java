package com.didi.sdk.foundation.net;

/**
 * Result of a request: the parsed response, or an error.
 *
 * @param <T> the type the response body is parsed into
 */
public interface NetRequestCallback<T> {

    /**
     * @param id the request's path
     */
    void onReceiveResponse(String id, T result);

    /**
     * @param response errno -1 for a failed connection or an unreadable body, else the HTTP status
     */
    void onReceiveError(String id, BaseNetResponse response);
}
