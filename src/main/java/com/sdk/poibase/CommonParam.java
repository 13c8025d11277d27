package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * What every request of the POI service carries: the user, whether the request is a global one,
 * and the user's current address.
 */
public class CommonParam implements Serializable {

    public String userId;
    public boolean isGlobalRequest;
    public RpcPoiBaseInfo currentAddress;

    /**
     * A new map with the device's language and, when known, the user id; each request adds its
     * own parameters to it.
     */
    public Map<String, Object> getCommonParams(Context context) {
        Map<String, Object> params = new HashMap<>();
        // A BCP 47 tag such as en-US, read again on each call, so a change of language is picked
        // up.
        params.put("lang", Locale.getDefault().toLanguageTag());
        // A null or empty userId leaves the key out, rather than sending an empty value.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        return params;
    }

    private static final long serialVersionUID = 1L;
}
