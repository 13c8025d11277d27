package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.rpc.hundredsixtyonenkhshgaw;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Stand-in for the RPC layer's Gson writer under this name: the fields as one JSON object (null
 * values left out).
 */
public class hundredsixtyonekfruizkyc implements hundredsixtyonenkhshgaw.Serializer {

    private final Gson gson = new Gson();

    @Override
    public String contentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public String write(Map<String, Object> fields) {
        return gson.toJson(fields);
    }
}
