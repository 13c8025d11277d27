package com.didi.map.request;

/**
 * Stand-in for the navigation engine's request base: it keeps the signature of the request.
 */
public class BaseRequest {

    public String signature;
}
