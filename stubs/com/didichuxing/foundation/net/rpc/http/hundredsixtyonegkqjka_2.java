package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.rpc.hundredsixtyonenkhshgaw;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Stand-in for the RPC layer's form writer under this name: the fields as a URL-encoded form;
 * a value that is not text, a number or a flag goes as its JSON, a null one not at all.
 */
public class hundredsixtyonegkqjka_2 implements hundredsixtyonenkhshgaw.Serializer {

    private final Gson gson = new Gson();

    @Override
    public String contentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public String write(Map<String, Object> fields) throws UnsupportedEncodingException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            Object value = field.getValue();
            if (value == null) {
                continue;
            }
            String text = value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                    ? String.valueOf(value) : gson.toJson(value);
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(text, "UTF-8"));
        }
        return form.toString();
    }
}
