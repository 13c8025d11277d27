/*
 * Lets the host app register its providers. A HybridInfoProvider is wrapped before being stored in
 * HybridInfoProviderHolder, while a ParamProvider goes to ParamProviderHolder unchanged. The
 * wrapper's extra info always contains a token entry made from the app name, and entries from the
 * registered provider are added on top of it.
 */
package com.kf.universal.base.provider;

import android.content.Context;

import com.kf.universal.base.holder.HybridInfoProviderHolder;
import com.kf.universal.base.singleton.SingletonCache;
import com.kf.universal.base.provider.hybrid.HybridInfoProvider;
import com.kf.universal.base.provider.api.ParamProvider;
import com.kf.universal.base.holder.ParamProviderHolder;

import java.util.HashMap;

/**
 * Singleton obtained through SingletonCache; the private constructor stops direct creation.
 */
public class HybridProvider {

    private HybridProvider() {

    }

    public static HybridProvider getInstance() {
        return SingletonCache.getInstance(HybridProvider.class);
    }

    public void register(final HybridInfoProvider provider) {
        HybridInfoProviderHolder.set(new HybridInfoProvider() {
            @Override
            public HashMap<String, Object> getExtraInfo(Context context) {
                HashMap<String, Object> params = new HashMap<>();

                // The token is put first, so a token entry returned by the provider replaces it.
                params.put("token", getAppName(context));

                // A null provider gives an empty app name and no extra entries instead of throwing
                // NullPointerException.
                HashMap<String, Object> extraInfo = provider == null ? null : provider.getExtraInfo(context);
                if (extraInfo != null) {
                    params.putAll(extraInfo);
                }

                return params;
            }

            @Override
            public String getAppName(Context context) {
                return provider == null ? "" : provider.getAppName(context);
            }
        });
    }

    public void register(ParamProvider paramProvider) {
        ParamProviderHolder.register(paramProvider);
    }
}
