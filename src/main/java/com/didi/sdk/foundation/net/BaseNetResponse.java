package com.didi.sdk.foundation.net;

/**
 * The fields every response of the back-end has; errno 0 means success.
 */
public class BaseNetResponse {

    /**
     * NetClient also puts the HTTP status here, or -1 for a local failure.
     */
    public int errno;
    public String errmsg;
}
