package com.didi.sdk.map.common.base.model;

import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;

/**
 * A POI's marker on the home map, drawn by its pin view.
 */
public class HpCommonPoiMarker {

    private final CommonPoiSelectMarkerView view;

    public HpCommonPoiMarker(CommonPoiSelectMarkerView view) {
        this.view = view;
    }

    public void startAnimation(CommonPoiSelectMarkerView.AnimationFinishListener listener) {
        // The hop runs on the pin view itself; the listener hears when it ends.
        view.startAnimation(listener);
    }
}
