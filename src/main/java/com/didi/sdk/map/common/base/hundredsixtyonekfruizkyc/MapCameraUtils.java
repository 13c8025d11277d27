/*
 * Centers a map camera on a coordinate and schedules a delayed marker animation that selects a POI
 * once the camera rests on it. Each moveCamera overload returns silently when the map or
 * coordinate is null and halts any running camera animation first. It then either jumps straight
 * to the target or animates there, recentering with the current zoom, a fixed zoom or a given
 * zoom. selectMarkerDelayed reads the camera only after its delay and the marker animation have
 * both passed, so the camera position at that moment decides whether the POI is selected.
 */
package com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.log.LogFactory;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.poi.select.PoiSelectCallback;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.sdk.poibase.PoiBaseLog;

public class MapCameraUtils {
    private static final String TAG = MapCameraUtils.class.getSimpleName();

    public static void moveCamera(Map map, LatLng latLng) {
        // The two-argument form always animates and keeps the map's current zoom level.
        moveCamera(map, latLng, true, false);
    }

    /**
     * @param customZoom 是否自定义等级(ture的话设置为18，false是用原图缩放等级)
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animated, boolean customZoom) {
        if (latLng == null || map == null) {
            return;
        }
        // Stopping first keeps a camera animation that is still running from carrying the camera
        // away from the new target.
        map.stopAnimation();
        if (!animated) {
            if (customZoom) {
                map.moveCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLngZoom(latLng, 18.0F));
            } else {
                map.moveCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLng(latLng));
            }
            return;

        }
        LogFactory.getLogger(TAG).info("animateCamera " + latLng);
        // The camera target is captured before the animate call so the log pair shows where the
        // map was and where it was read right after the call was issued.
        LatLng centerLatLng = map.getCameraPosition().target;
        LogFactory.getLogger(TAG).info("map center before moveCamera:" + centerLatLng);
        if (customZoom) {
            // Passes 100 and a null callback to animateCamera, so nothing here is told when the
            // movement ends.
            map.animateCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLngZoom(latLng, 18.0F), 100, null);
        } else {
            map.animateCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLng(latLng), 100, null);
        }
        LogFactory.getLogger(TAG).info("map center after moveCamera:" + map.getCameraPosition().target);
    }


    /**
     * 定时刷新marker选中状态
     */
    public static void selectMarkerDelayed(final Map map,
            final HpCommonPoiMarker hpCommonPoiMarker, final PoiSelectCallback callback, long delayTime) {
        // The check on hpCommonPoiMarker happens when the delayed task runs, so a null marker
        // means the posted task does nothing.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hpCommonPoiMarker != null) {
                    hpCommonPoiMarker.startAnimation(new CommonPoiSelectMarkerView.AnimationFinishListener() {
                        @Override
                        public void onAnimationFinish() {
                            // callback.getPoi() and its base_info are read without null checks, so
                            // the callback must hold a POI with base info by the time the marker
                            // animation finishes.
                            LatLng latLng = new LatLng(callback.getPoi().base_info.lat,
                                    callback.getPoi().base_info.lng);
                            // The target is read at animation end, not at post time, so a user who
                            // panned away during the delay prevents the selection even when
                            // shouldSelect would allow it.
                            LatLng coo = map.getCameraPosition().target;
                            if (coo != null && LocationUtil.isSameLocation(latLng, coo)
                                    && callback.shouldSelect()) {
                                callback.select();
                            }
                        }
                    });

                }
            }
        }, delayTime);
    }


    /**
     * A positive zoom is applied; zero or below jumps to 18 without animation and falls back to
     * 15 with animation.
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animated, float zoom) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animated) {
            if (zoom > 0) {
                map.moveCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            } else {
                map.moveCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLngZoom(latLng, 18.0F));
            }
            return;
        }
        // Captured before animating and only logged afterwards, together with the requested
        // target.
        LatLng centerLatLng = map.getCameraPosition().target;
        if (zoom > 0) {
            map.animateCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLngZoom(latLng, zoom), 100, null);
        } else {
            map.animateCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLngZoom(latLng, 15.0F), 100, null);
        }
        PoiBaseLog.info(TAG, "map center before moveCamera--target：" + centerLatLng + "--- latLng：" + latLng);
    }


    /**
     * Behaves like the four-argument boolean overload with customZoom false, apart from logging
     * through PoiBaseLog instead of LogFactory.
     */
    public static void moveCamera(Map map, LatLng latLng, boolean animated) {
        if (latLng == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!animated) {
            map.moveCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLng(latLng));
            return;

        }
        LatLng centerLatLng = map.getCameraPosition().target;
        map.animateCamera(com.didi.common.map.model.CameraUpdateFactory.newLatLng(latLng), 100, null);
        PoiBaseLog.info(TAG, "map center before moveCamera--target：" + centerLatLng + "--- latLng：" + latLng);
    }
}
