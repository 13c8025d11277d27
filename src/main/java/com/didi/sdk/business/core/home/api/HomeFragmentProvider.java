/*
 * Service interface for the component that supplies the home Fragment and is told when home is
 * shown.
 */
package com.didi.sdk.business.core.home.api;

import androidx.fragment.app.Fragment;

import com.didichuxing.foundation.spi.annotation.ServiceInterface;

@ServiceInterface
public interface HomeFragmentProvider {
    Fragment getFragment();

    void onHomeShown();
}
