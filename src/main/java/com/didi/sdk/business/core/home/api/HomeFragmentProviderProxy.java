/*
 * Singleton that forwards to the HomeFragmentProvider found by ServiceLoader. The lookup happens
 * once, when the holder class first creates the instance.
 */
package com.didi.sdk.business.core.home.api;

import androidx.fragment.app.Fragment;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class HomeFragmentProviderProxy implements HomeFragmentProvider {
    private final HomeFragmentProvider provider = ServiceLoader.load(HomeFragmentProvider.class).get();

    private static final class Holder {
        private Holder() {

        }

        static final HomeFragmentProviderProxy INSTANCE = new HomeFragmentProviderProxy();
    }

    public static final HomeFragmentProviderProxy getInstance() {
        return Holder.INSTANCE;
    }

    private HomeFragmentProviderProxy() {}

    @Override
    public final Fragment getFragment() {
        // Returns null when no provider was found, so callers must handle a missing fragment.
        // onHomeShown is then a no-op.
        return provider != null ? provider.getFragment() : null;
    }

    @Override
    public final void onHomeShown() {
        if (provider != null) {
            provider.onHomeShown();
        }
    }
}
