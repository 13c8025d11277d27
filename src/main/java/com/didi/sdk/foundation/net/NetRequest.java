package com.didi.sdk.foundation.net;

import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the back-end: host (the environment's when not set), path, method, parameters, and
 * the thread the callback runs on (the main thread when not set).
 */
public final class NetRequest {

    /**
     * Null unless host, env, setHost or setBaseUrl was called.
     */
    final String host;
    final String path;
    final NetRequestType method;
    final Map<String, String> params;
    final ThreadType threadType;

    private NetRequest(Builder builder) {
        host = builder.host;
        path = builder.path;
        method = builder.method;
        // The builder's own map, not a copy, so params added to the builder after build() also
        // show up in this request.
        params = builder.params;
        threadType = builder.threadType;
    }

    public static final class Builder {

        private String host;
        private String path = "";
        private NetRequestType method = NetRequestType.GET;
        /**
         * A LinkedHashMap keeps params in the order they were first added; a repeated key replaces
         * the value but keeps its first place.
         */
        private final Map<String, String> params = new LinkedHashMap<>();
        private ThreadType threadType = ThreadType.MAIN;

        /**
         * @param env the request environment, given as the base URL of its API
         */
        public Builder env(String env) {
            return host(env);
        }

        /**
         * env, setHost and setBaseUrl all end here, so whichever is called last sets the host.
         */
        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder setHost(String host) {
            return host(host);
        }

        public Builder setBaseUrl(String baseUrl) {
            return host(baseUrl);
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder setPath(String path) {
            return path(path);
        }

        /**
         * @param method the API method, which is the path under the host
         */
        public Builder setMethod(String method) {
            // Sets the path, not the HTTP verb; method() and post() set that.
            return path(method);
        }

        public Builder method(NetRequestType method) {
            this.method = method;
            return this;
        }

        /**
         * post(false) also undoes an earlier method(POST).
         */
        public Builder post(boolean post) {
            return method(post ? NetRequestType.POST : NetRequestType.GET);
        }

        /**
         * A null value is left out.
         */
        public Builder param(String key, Object value) {
            // A null value also leaves any earlier value for the key in place.
            if (value != null) {
                // Stored as text, e.g. 3 goes in as "3" and true as "true".
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public Builder addParam(String key, Object value) {
            return param(key, value);
        }

        public Builder threadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
