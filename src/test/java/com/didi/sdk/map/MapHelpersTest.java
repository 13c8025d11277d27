/*
 * Robolectric tests of map helper code. They cover vendor choice from the caller's vendor, the
 * package name and toggles, and the compass listener's smoothing and screen-rotation handling on
 * shadowed sensors. Camera moves and delayed marker selection are driven by the main looper's
 * clock. Sensing range is checked in dp, along with POI snapping, lookup, distance and the last
 * known location. app wraps the application with a chosen package name, poi builds a minimal POI,
 * and texts turns readings into strings for comparison.
 */
package com.didi.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.didi.common.hundredsixtyonepwiyysc.OrientationCallback;
import com.didi.common.hundredsixtyonepwiyysc.OrientationSensorListener;
import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.vendor.MapVendorHelper;
import com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc.LocationUtil;
import com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc.MapCameraUtils;
import com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc.PoiHelper;
import com.didi.sdk.map.common.base.hundredsixtyonekfruizkyc.SensingRangeUtil;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.poi.select.PoiSelectCallback;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.util.ScreenUtil;
import com.peltelin.driver.Launcher;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapHelpersTest {

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }

    @Test
    public void vendorFollowsThePackageAndTheToggles() throws Exception {
        Activity home = Launcher.launch().get();
        // A null vendor gives the default, and a vendor passed for the host app is kept. Each of
        // the three other package names forces its own vendor whatever was passed, and with no
        // toggles the navigation feature is an empty string.
        assertEquals(MapVendor.DIDI, MapVendorHelper.resolveVendor(null, home));
        assertEquals(MapVendor.GOOGLE, MapVendorHelper.resolveVendor(MapVendor.GOOGLE, home));
        assertEquals(MapVendor.DIDI, MapVendorHelper.resolveVendor(MapVendor.DMAP_ONLY, app("com.sdu.didi.psnger")));
        assertEquals(MapVendor.GOOGLE, MapVendorHelper.resolveVendor(MapVendor.DIDI, app("com.didiglobal.rider")));
        assertEquals(MapVendor.DIDI, MapVendorHelper.resolveVendor(MapVendor.GOOGLE, app("com.sdu.didi.gsui")));
        assertEquals("", MapVendorHelper.getNaviFeature());

        // Turning on the new-map-type toggle changes the vendor chosen for one of those packages,
        // and the navigation toggle's NAVI_FEATURE param becomes the feature string.
        Launcher.toggles("{\"didimap_android_new_map_type_toggle\": {\"allow\": true},"
                + " \"didimap_android_hwi_navi_feature_toggle\": {\"allow\": true, \"params\": {\"NAVI_FEATURE\": \"lane\"}}}");
        assertEquals(MapVendor.TENCENT, MapVendorHelper.resolveVendor(MapVendor.GOOGLE, app("com.sdu.didi.gsui")));
        assertEquals("lane", MapVendorHelper.getNaviFeature());
    }

    @Test
    public void compassSendsSmoothedAzimuthTurnedWithTheScreenAndRegistersAgainAfterStop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(orientation);
        sensors.addSensor(accelerometer);
        Activity home = Launcher.launch().get();
        OrientationSensorListener compass = OrientationSensorListener.getInstance(home);
        List<float[]> readings = new ArrayList<>();
        OrientationCallback callback = (azimuth, pitch, roll) -> readings.add(new float[]{azimuth, pitch, roll});

        compass.addCallback(callback);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{10, 5, 2}).build(), orientation);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{100, 5, 2}).build(), orientation);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{110, 5, 2}).build(), orientation);
        // Three events at 10, 100 and 110 degrees give two callbacks, 5.0 and 105.0, so not every
        // event is passed on and the azimuth is smoothed, while pitch and roll pass unchanged.
        assertEquals(Arrays.asList("5.0 5.0 2.0", "105.0 5.0 2.0"), texts(readings));

        // the device turned a quarter to the left (270), the screen in landscape
        RuntimeEnvironment.setQualifiers("+land");
        // The accelerometer reading sets the device's turn, so the next orientation of 105 comes
        // out as 195, shifted by 90.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).build(), accelerometer);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{105, 5, 2}).build(), orientation);
        assertEquals("195.0 5.0 2.0", texts(readings).get(2));

        // Stop unregisters from the sensor manager, and adding a callback registers again on the
        // orientation sensor. With the landscape screen still set, 105 again gives 195.
        compass.stop();
        assertFalse(sensors.hasListener(compass));
        compass.addCallback(callback);
        assertTrue(sensors.hasListener(compass, orientation));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{105, 5, 2}).build(), orientation);
        assertEquals("195.0 5.0 2.0", texts(readings).get(3));
    }

    @Test
    public void cameraMovesToThePointWithTheCallersZoom() {
        // A bare Map that is not attached to any view.
        Map map = new Map();
        LatLng station = new LatLng(39.9, 116.4);
        // Without animation the camera moves at once to the same LatLng object with the given
        // zoom.
        MapCameraUtils.moveCamera(map, station, false, 16f);
        assertSame(station, map.getCameraPosition().target);
        assertEquals(16f, map.getCameraPosition().zoom, 0);

        LatLng airport = new LatLng(40.08, 116.58);
        // With animation the target changes only after the main looper runs for 100 ms; passing
        // zoom 0 ends at 15.
        MapCameraUtils.moveCamera(map, airport, true, 0f);
        assertSame(station, map.getCameraPosition().target);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(airport, map.getCameraPosition().target);
        assertEquals(15f, map.getCameraPosition().zoom, 0);

        // a move stops the animation before it
        MapCameraUtils.moveCamera(map, station);
        // The four-argument form with its last flag true ends at zoom 18 on the airport after 100
        // ms.
        MapCameraUtils.moveCamera(map, airport, false, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(airport, map.getCameraPosition().target);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
    }

    @Test
    public void markerIsSelectedOnlyWhileTheCameraStaysOnItsPoi() throws Exception {
        Activity home = Launcher.launch().get();
        Map map = new Map();
        RpcPoi poi = poi("Station", 39.9, 116.4);
        HpCommonPoiMarker marker = new HpCommonPoiMarker(new CommonPoiSelectMarkerView(home));
        List<String> selected = new ArrayList<>();
        PoiSelectCallback callback = new PoiSelectCallback() {
            @Override
            public RpcPoi getPoi() {
                return poi;
            }

            @Override
            public boolean shouldSelect() {
                return true;
            }

            @Override
            public void select() {
                selected.add(poi.base_info.displayname);
            }
        };
        // The camera sits on the POI's point when the selection is scheduled, so after the 200 ms
        // delay the callback selects it once.
        MapCameraUtils.moveCamera(map, new LatLng(39.9, 116.4), false);
        MapCameraUtils.selectMarkerDelayed(map, marker, callback, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("Station"), selected);

        MapCameraUtils.selectMarkerDelayed(map, marker, callback, 200);
        // Moving the camera off the point within the delay prevents the second selection.
        MapCameraUtils.moveCamera(map, new LatLng(40.0, 116.4), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, selected.size());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void sensingRangeComparesDpWithTheLevelsLimit() {
        Context app = RuntimeEnvironment.getApplication();
        // 90 px at density 3 is 30 dp; level 1 senses up to 85 dp, level 12 has no range
        assertTrue(SensingRangeUtil.isWithinRange(90, 1, app, SensingRangeUtil.SYNC_DEPARTURE_TYPE));
        assertTrue(SensingRangeUtil.isWithinRange(90, 1, app, SensingRangeUtil.DESTINATION_SENSING_TYPE));
        // 300 px is 100 dp, over level 1's 85 dp, so it is out of range.
        assertFalse(SensingRangeUtil.isWithinRange(300, 1, app, SensingRangeUtil.DESTINATION_SENSING_TYPE));
        // Level 12 has no range, and a null context also answers false.
        assertFalse(SensingRangeUtil.isWithinRange(90, 12, app, SensingRangeUtil.SYNC_DEPARTURE_TYPE));
        assertFalse(SensingRangeUtil.isWithinRange(90, 1, null, SensingRangeUtil.SYNC_DEPARTURE_TYPE));
    }

    @Test
    public void poiHelperSnapsByScreenShareAndFindsPoisAndTheLastPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The adsorb range is a share of screen height. By default, 5% of the height is within
        // range at level 1; once the toggle sets middle_range to 0.01, the same distance is
        // outside at level 1 but still inside at level 0.
        double height = ScreenUtil.getScreenHeight(app);
        assertTrue(PoiHelper.isWithinAdsorbRange(0.05 * height, 1, app));
        Launcher.toggles("{\"map_dropoff_confirm_dragmap\": {\"allow\": true, \"params\": {\"middle_range\": \"0.01\"}}}");
        assertTrue(PoiHelper.isWithinAdsorbRange(0.05 * height, 0, app));
        assertFalse(PoiHelper.isWithinAdsorbRange(0.05 * height, 1, app));

        List<RpcPoi> pois = Arrays.asList(poi("Gate A", 39.9, 116.4), poi("Gate B", 39.9, 116.41));
        // Lookup matches within a small tolerance: a point 0.000005 degrees off finds Gate B,
        // while one 0.0001 off finds nothing.
        assertSame(pois.get(1), PoiHelper.findPoiByLatLng(pois, new LatLng(39.900005, 116.41)));
        assertNull(PoiHelper.findPoiByLatLng(pois, new LatLng(39.9001, 116.41)));
        // One degree of latitude along the same meridian is about 111189.6 m.
        assertEquals(111189.6, LocationUtil.getDistance(116.4, 39.0, 116.4, 40.0), 0.1);

        // There is no last position before any fix; after a simulated GPS fix, getLastLatLng
        // returns its coordinates.
        assertNull(PoiHelper.getLastLatLng(app));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        LatLng last = PoiHelper.getLastLatLng(app);
        assertEquals(39.9, last.latitude, 1e-9);
        assertEquals(116.4, last.longitude, 1e-9);
    }

    /**
     * Wraps the application so the given package name is reported, and getApplicationContext
     * returns the wrapper itself, so code that reaches the application context still sees that
     * package.
     */
    private static Context app(final String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }

            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
    }

    /**
     * The toggle server turns these toggles on; the app fetches them.
     */
    private static RpcPoi poi(String name, double lat, double lng) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.displayname = name;
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        return poi;
    }

    /**
     * Joins each reading's azimuth, pitch and roll with spaces, using float's string form; for
     * example {5, 5, 2} gives "5.0 5.0 2.0".
     */
    private static List<String> texts(List<float[]> readings) {
        List<String> texts = new ArrayList<>();
        for (float[] reading : readings) {
            texts.add(reading[0] + " " + reading[1] + " " + reading[2]);
        }
        return texts;
    }
}
