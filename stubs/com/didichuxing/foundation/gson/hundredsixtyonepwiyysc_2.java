package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.rpc.hundredsixtyonenkhshgaw;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Stand-in for the RPC layer's Gson reader under this name: the reply's JSON read into the type
 * that the callback takes.
 */
public class hundredsixtyonepwiyysc_2 implements hundredsixtyonenkhshgaw.Deserializer {

    private final Gson gson = new Gson();

    @Override
    public Object read(String body, Type type) {
        return gson.fromJson(body, type);
    }
}
