/*
 * Service contract for the home module, resolved through ServiceLoader; in this code HomeApiProxy
 * calls it and skips every call when no implementation exists.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

@ServiceInterface
public interface HomeService {
    @kotlin.jvm.hundredsixtyoneqdvnyhbhl
    void registerListener(HomeEvent.Listener listener);

    @kotlin.jvm.hundredsixtyoneqdvnyhbhl
    void setup(String key, Context context);

    @kotlin.jvm.hundredsixtyoneqdvnyhbhl
    void fetch(String animId, Callback callback);

    @kotlin.jvm.hundredsixtyoneqdvnyhbhl
    void fetchWithType(String appId, int type, Callback callback);

    @kotlin.jvm.hundredsixtyoneqdvnyhbhl
    void refresh();

    @kotlin.jvm.hundredsixtyoneqdvnyhbhl
    void hide();

    @kotlin.jvm.hundredsixtyoneqdvnyhbhl
    void show();

    /**
     * Result callback for fetch and fetchWithType. Both outcomes arrive as a plain Object, so the
     * receiver casts to the type it expects.
     */
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Object error);
    }

}
