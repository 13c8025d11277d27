/*
 * Shows the home items as a vertical list of text lines, rebuilt from the home API proxy's events.
 * The root view is the list itself. Once that view exists, the fragment sets up the proxy with its
 * page key and registers itself as a listener.
 */
package com.didi.sdk.business.core.home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.home.api.HomeApiProxy;
import com.didi.sdk.business.core.home.api.HomeEvent;
import com.didi.sdk.business.core.home.api.HomeItemViewType;

/**
 * The home page: lists the home items of each refresh, one line each, a header larger than the
 * cards; hidden and shown again as the home service says.
 */
public class HomeFragment extends Fragment implements HomeEvent.Listener {

    static final String KEY = "home";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        HomeApiProxy.getInstance().setup(KEY, requireContext());
        HomeApiProxy.getInstance().registerListener(this);
    }

    @Override
    public void onHomeEvent(HomeEvent event) {
        // An event that comes while the fragment has no view is dropped.
        View view = getView();
        if (view == null) {
            return;
        }
        if (event.getType() == HomeEvent.REFRESHED) {
            LinearLayout list = (LinearLayout) view;
            // Each refresh replaces every line, so only the latest items are shown.
            list.removeAllViews();
            for (HomeItemViewType.ItemData item : event.getItems()) {
                TextView line = new TextView(requireContext());
                // These padding values are pixels, not dp.
                line.setPadding(32, 16, 32, 16);
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                        item.getType() == HomeItemViewType.ItemViewType.TYPE_HEADER ? 20 : 15);
                line.setText(String.valueOf(item.getData()));
                list.addView(line);
            }
        } else {
            // Any type other than REFRESHED sets visibility. HIDDEN takes the page out of the
            // layout, while SHOWN, or any other type, makes it visible.
            view.setVisibility(event.getType() == HomeEvent.HIDDEN ? View.GONE : View.VISIBLE);
        }
    }
}
