package com.didi.sdk.foundation.net;

/**
 * Result of a request whose reply type the API method decides: the parsed reply, or an error.
 */
public interface ResponseListener {

    /**
     * @param data the reply, of the type that the API method names
     */
    void onReceiveResponse(String appId, Object data);

    /**
     * Called in place of onReceiveResponse when the request fails.
     */
    void onReceiveError(String appId, BaseNetResponse errorResponse);
}
