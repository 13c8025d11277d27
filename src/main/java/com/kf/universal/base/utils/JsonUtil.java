package com.kf.universal.base.utils;

import com.google.gson.Gson;

/**
 * JSON into the pay models, with Gson.
 */
public class JsonUtil {

    /**
     * One shared Gson for all calls; Gson instances can be used from several threads at once.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null when the text is not JSON of that type.
     */
    public static <T> T objectFromJson(String json, Class<T> type) {
        try {
            // Gson also returns null for null or empty text, so those give null without reaching
            // the catch.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
