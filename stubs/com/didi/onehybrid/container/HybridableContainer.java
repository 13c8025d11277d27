package com.didi.onehybrid.container;

import android.app.Activity;

/**
 * Stand-in for the web container library's host of a web page: the activity that shows it.
 */
public interface HybridableContainer {

    Activity getActivity();
}
