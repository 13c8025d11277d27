package com.didichuxing.apollo.sdk;

import org.json.JSONObject;

/**
 * Stand-in for the toggle SDK's experiment: the parameters of a toggle that is on. A parameter
 * comes back in the type of its default, which is also the answer when it is missing.
 */
public class ApolloExperiment {

    private final JSONObject params;

    ApolloExperiment(JSONObject params) {
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParam(String key, T defaultValue) {
        Object value = params.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            if (defaultValue instanceof Integer) return (T) Integer.valueOf(number.intValue());
            if (defaultValue instanceof Long) return (T) Long.valueOf(number.longValue());
            if (defaultValue instanceof Float) return (T) Float.valueOf(number.floatValue());
            if (defaultValue instanceof Double) return (T) Double.valueOf(number.doubleValue());
        }
        if (defaultValue instanceof String) {
            return (T) String.valueOf(value);
        }
        return defaultValue == null || defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }

    public <T> T getValue(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    public <T> T get(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }

    public <T> T hundredsixtyonepwiyysc(String key, T defaultValue) {
        return getParam(key, defaultValue);
    }
}
