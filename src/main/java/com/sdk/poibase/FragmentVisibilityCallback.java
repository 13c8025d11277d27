/*
 * Callback notified with a fragment when it becomes visible or hidden.
 */
package com.sdk.poibase;

import androidx.fragment.app.Fragment;

public interface FragmentVisibilityCallback {
    void onFragmentVisible(Fragment fragment);
    void onFragmentHidden(Fragment fragment);
}
