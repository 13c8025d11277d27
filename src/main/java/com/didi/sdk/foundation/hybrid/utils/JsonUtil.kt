/*
 * Static helpers callable from Java: one builds a shallow copy of a JSON object plus one extra
 * entry, and the other turns a JSON object into a string, passing null through.
 */
package com.didi.sdk.foundation.hybrid.utils

import org.json.JSONObject

class JsonUtil {

    companion object {

        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            // A null src gives an object holding only the extras pair, and an existing key of that
            // name is overwritten; any exception thrown while copying or putting makes the method
            // return null.
            return try {
                val result = JSONObject()
                src?.keys()?.let { keys ->
                    while (keys.hasNext()) {
                        keys.next().let { k -> result.put(k, src.opt(k)) }
                    }
                }
                result.put(extras.first, extras.second)
                result
            } catch (ignore: Throwable) {
                null
            }
        }

        @JvmStatic
        fun toString(json: JSONObject?): String? {
            return json?.toString()
        }
    }

}
