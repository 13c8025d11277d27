package com.didi.common.map;

import android.os.Handler;
import android.os.Looper;

import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CameraUpdate;
import com.didi.common.map.model.LatLng;

/**
 * Plain stand-in for the common map, whose renderer (the map engines) is not rebuilt: it draws
 * nothing and keeps its camera, so that moves can be read back. An animated move reaches its end
 * on the main thread after its duration, unless it is stopped first.
 */
public class Map {

    private static final float DEFAULT_ZOOM = 12f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), DEFAULT_ZOOM);
    private Runnable animation;

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
    }

    public void animateCamera(final CameraUpdate update, int durationMs, CancelableCallback callback) {
        stopAnimation();
        animation = new Runnable() {
            @Override
            public void run() {
                animation = null;
                moveCamera(update);
            }
        };
        handler.postDelayed(animation, durationMs);
    }

    /**
     * Leaves the camera where it is and cancels the running animation.
     */
    public void stopAnimation() {
        if (animation != null) {
            handler.removeCallbacks(animation);
            animation = null;
        }
    }

    /**
     * Told when an animated move ends or is stopped.
     */
    public interface CancelableCallback {
    }

    public interface Marker {
    }

    public interface Polyline {
    }

    public interface InfoWindowAdapter {

        interface Position {
        }
    }

    public interface OnInfoWindowClickListener {
    }

    public interface OnMarkerClickListener {
    }

    public interface OnCameraChangeListener {
    }
}
