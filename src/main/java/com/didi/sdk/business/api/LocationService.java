package com.didi.sdk.business.api;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.sdk.poibase.PoiPerformanceTracker;

/**
 * The device's location, from the platform's location providers once {@link #start(Context)} has
 * run with the location permission held.
 */
public final class LocationService {

    private static final LocationService INSTANCE = new LocationService();

    /**
     * One listener for every provider; requesting again with the same listener replaces that
     * provider's earlier request rather than adding another.
     */
    private final LocationListener listener = this::update;
    /**
     * Written on the main thread and read from any thread.
     */
    private volatile LatLng lastLocation;

    private LocationService() {
    }

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /**
     * Takes each provider's last known location and listens for new ones. Without the permission
     * this does nothing; calling it again once the permission is granted starts listening. The
     * start and the first fix are marked for the POI performance event.
     */
    public void start(Context context) {
        PoiPerformanceTracker.getInstance().track(PoiPerformanceTracker.LOC_START_TIME);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Enabled providers only; with none enabled nothing is listened to until start runs
            // again.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // Cached fixes only seed an empty location: the first provider with a cache wins,
                // and later caches, even newer ones, are ignored.
                if (last != null && lastLocation == null) {
                    update(last);
                }
                // Updates at most once a second however little the device moves, delivered on the
                // main looper whatever thread calls start.
                manager.requestLocationUpdates(provider, 1000L, 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            BusinessLogger.getInstance().info("LocationService", "no location permission");
        }
    }

    private void update(Location location) {
        // Only the first fix, from a cache or a callback, is reported to the performance tracker.
        if (lastLocation == null) {
            PoiPerformanceTracker.getInstance().track(PoiPerformanceTracker.LOC_FIRST_CALLBACK_TIME);
            // Longitude first here, unlike LatLng.
            PoiPerformanceTracker.getInstance().setLocFirstShow(location.getLongitude(), location.getLatitude());
        }
        lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Null until a first fix.
     */
    public LatLng getLastLocation() {
        return lastLocation;
    }

    /**
     * 0 until a first fix.
     */
    public double getLatitude() {
        // Read once into a local so the null check and the read see the same fix.
        LatLng location = lastLocation;
        return location == null ? 0 : location.lat;
    }

    public double getLongitude() {
        LatLng location = lastLocation;
        return location == null ? 0 : location.lng;
    }

    /**
     * No city lookup is available to this service: 0, an unknown city, which the back-end reads
     * as the driver's own.
     */
    public int getCityId() {
        return 0;
    }

    public double getLat() {
        return getLatitude();
    }

    public double getLng() {
        return getLongitude();
    }

    public static final class LatLng {

        private final double lat;
        private final double lng;

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
