package com.kf.universal.base.utils;

import android.content.Context;

import com.kf.universal.base.holder.InfoProviderHolder;
import com.kf.universal.base.provider.hybrid.InfoProvider;

import java.util.HashMap;

/**
 * The public parameters that pay requests carry: what the host app's {@link InfoProvider} gives
 * (the signed-in user's token among them).
 */
public class ParamsUtil {

    /**
     * A new map each call, so a request may add its own entries to it.
     */
    public static HashMap<String, Object> getPublicParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        // With no InfoProvider registered, or one that returns null, the result is an empty map,
        // never null.
        InfoProvider provider = InfoProviderHolder.get();
        HashMap<String, String> info = provider == null ? null : provider.getInfo();
        if (info != null) {
            // The provider's entries are copied in, so later changes to this map do not reach the
            // provider.
            params.putAll(info);
        }
        return params;
    }

    /**
     * One public parameter, or null when there is none under the key.
     */
    public static Object getPublicParam(Context context, String key) {
        // Builds the whole map on every call, so the provider is asked again for each key.
        return getPublicParams(context).get(key);
    }
}
