package com.didi.sdk.business.core.home;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.home.api.HomeApiProxy;
import com.didi.sdk.business.core.home.api.HomeFragmentProvider;

/**
 * Gives the main screen its home page, and refreshes the page's items each time it is shown.
 */
public final class HomeFragmentProviderImpl implements HomeFragmentProvider {

    @Override
    public Fragment getFragment() {
        // A new page on each call; nothing is kept.
        return new HomeFragment();
    }

    @Override
    public void onHomeShown() {
        // The items are fetched again on every show.
        HomeApiProxy.getInstance().refresh();
    }
}
