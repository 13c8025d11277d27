package com.didi.sdk.business.api;

/**
 * The request environment: the base URL of the back-end's API, which the app sets at start from
 * its settings.
 */
public final class RequestEnvService {

    private static final RequestEnvService INSTANCE = new RequestEnvService();

    private String host = "";

    private RequestEnvService() {
    }

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    /**
     * The environment that requests are sent to, given as its base URL.
     */
    public String getEnv() {
        // getHost, getEnv and getBaseUrl all return the same value.
        return host;
    }

    public String getBaseUrl() {
        return host;
    }

    /**
     * The base URL of the back-end's driver API, version 1 (ends with a slash).
     */
    public String getApiV1DriverUrl() {
        // host is used as given: host H gives H + "/api/v1/driver/", and a host ending in "/"
        // gives a double slash.
        return host + "/api/v1/driver/";
    }
}
