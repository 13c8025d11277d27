/*
 * Forwards HomeService calls to the implementation found by ServiceLoader, through one shared
 * instance. The holder class builds that instance the first time getInstance is called, and the
 * field initializer looks up the service once at that point. Each method then passes its arguments
 * through unchanged. When no implementation was found, every call does nothing: callbacks given to
 * fetch or fetchWithType are never invoked and listeners are never registered.
 */
package com.didi.sdk.business.core.home.api;

import android.content.Context;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class HomeApiProxy implements HomeService {

    private final HomeService service = ServiceLoader.load(HomeService.class).get();

    private static final class Holder {
        static final HomeApiProxy INSTANCE = new HomeApiProxy();

        private Holder() {}
    }

    public static final HomeApiProxy getInstance() {
        return Holder.INSTANCE;
    }

    private HomeApiProxy() {}

    @Override
    public final void registerListener(HomeEvent.Listener listener) {
        if (service != null) {
            service.registerListener(listener);
        }

    }

    @Override
    public final void setup(String key, Context context) {
        if (service != null) {
            service.setup(key, context);
        }
    }

    @Override
    public final void fetch(String animId, Callback callback) {
        if (service != null) {
            service.fetch(animId, callback);
        }
    }

    @Override
    public final void fetchWithType(String appId, int type, Callback callback) {
        if (service != null) {
            service.fetchWithType(appId, type, callback);
        }
    }

    @Override
    public final void refresh() {
        if (service != null) {
            service.refresh();
        }
    }

    @Override
    public final void hide() {
        if (service != null) {
            service.hide();
        }
    }

    @Override
    public final void show() {
        if (service != null) {
            service.show();
        }
    }
}
