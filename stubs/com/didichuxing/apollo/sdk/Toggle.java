package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/**
 * Stand-in for the toggle SDK's toggle, read from its settings file.
 */
public class Toggle implements IToggle, ApolloResult, hundredsixtyonekebgcca, ApolloVariant {

    private final String name;
    private final boolean allow;
    private final JSONObject params;

    Toggle(String name, boolean allow, JSONObject params) {
        this.name = name;
        this.allow = allow;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean allow() {
        return allow;
    }

    @Override
    public ApolloExperiment getExperiment() {
        return new ApolloExperiment(params == null ? new JSONObject() : params);
    }
}
