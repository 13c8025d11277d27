/*
 * Exercises the poibase request parameters and helpers under Robolectric. PickupAdditionParam,
 * PoiSelectParam and PoiDeleteParam build their request maps. ExcludedAreas decides by polygon and
 * by the global-request flag, TargetInvocationHandler forwards proxied calls, PoiSwitches reads a
 * toggle, and PoiPerformanceTracker reports launch timings. Toggles are set through
 * Launcher.toggles with JSON of the form {"name": {"allow": bool, "params": {...}}}. The tracker
 * test reads its events back from Robolectric's captured log through events().
 */
package com.sdk.poibase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import com.peltelin.driver.Launcher;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PoiTest {

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }

    @Test
    public void pickupParamsCarryThePoiAndTheStoredSessionsOnlyWithTheToggle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Stores two session ids under the preference that the pickup params read; they should
        // reach the request only when pick_up_session_front allows it.
        app.getSharedPreferences("poi_user_loc_session", Context.MODE_PRIVATE).edit()
                .putString("user_loc_session_list", "[\"s1\",\"s2\"]").commit();
        PickupAdditionParam param = new PickupAdditionParam();
        param.userId = "u7";
        param.userLocLat = 39.9f;
        // With no poiInfo set, poi_info holds the literal string "NULL" rather than being absent.
        assertEquals("NULL", param.buildExtraParams().get("poi_info"));
        Map<String, Object> params = param.buildParams(app);
        assertEquals("u7", params.get("user_id"));
        // user_loc_lat goes into the map as a Float, so the assertion compares it against 39.9f,
        // not 39.9.
        assertEquals(39.9f, params.get("user_loc_lat"));

        param.poiInfo = poi("Gate 3", 39.9, 116.4);
        param.poiInfo.base_info.searchId = "q1";
        param.poiInfo.extend_info = new RpcPoiExtendInfo();
        param.poiInfo.extend_info.startBubbleInfo = new StartBubbleInfo();
        param.poiInfo.extend_info.startBubbleInfo.bubbleTop = new StartBubbleInfo.BubbleContent();
        param.poiInfo.extend_info.startBubbleInfo.bubbleTop.content = "Walk 2 min";
        // With the toggle off, the stored sessions must not be added to the extra params.
        Launcher.toggles("{\"pick_up_session_front\": {\"allow\": false}}");
        HashMap<String, Object> extra = param.buildExtraParams();
        assertFalse(extra.containsKey("user_loc_session_list"));
        // poi_info is a JSON string built from the poi. The displayname is kept, searchId is sent
        // as req_search_id, and only the bubble parts that were set appear (bubble_top here, no
        // bubble_bottom).
        JSONObject poi = new JSONObject((String) extra.get("poi_info"));
        assertEquals("Gate 3", poi.getString("displayname"));
        assertEquals("q1", poi.getString("req_search_id"));
        assertEquals("Walk 2 min", poi.getJSONObject("start_bubble_info").getJSONObject("bubble_top").getString("content"));
        assertFalse(poi.getJSONObject("start_bubble_info").has("bubble_bottom"));

        Launcher.toggles("{\"pick_up_session_front\": {\"allow\": true}}");
        // The same param object with the toggle now on: the stored list is passed through as the
        // raw JSON string.
        assertEquals("[\"s1\",\"s2\"]", param.buildExtraParams().get("user_loc_session_list"));
    }

    @Test
    public void selectAndDeleteParamsTakeTheUserFromTheirSources() throws Exception {
        PoiSelectParam<Object, String> select = new PoiSelectParam<>();
        // The token comes from the callback. Its empty user id is expected to leave user_id out of
        // the map rather than send an empty value.
        select.getUserInfoCallback = new UserInfoCallback() {
            @Override
            public String getToken() {
                return "ticket";
            }

            @Override
            public String getUserId() {
                return "";
            }
        };
        select.isSearch = 1;
        select.startPoiAddressPair = new PoiSelectPointPair(poi("Home", 39.9, 116.4));
        // A point at 0,0 counts as no end point, so hasEndPoint is false even though a pair was
        // set.
        select.endPoiAddressPair = new PoiSelectPointPair(poi("Nowhere", 0, 0));
        Map<String, Object> params = select.buildParams(RuntimeEnvironment.getApplication());
        assertEquals("ticket", params.get("token"));
        assertFalse(params.containsKey("user_id"));
        assertEquals(1, params.get("is_search"));
        assertTrue(select.hasStartPoint());
        assertFalse(select.hasEndPoint());
        // copyParam returns a new param object but shares the point pairs instead of copying them.
        PoiSelectParam copy = select.copyParam();
        assertNotSame(select, copy);
        assertSame(select.startPoiAddressPair, copy.startPoiAddressPair);

        PoiDeleteParam delete = new PoiDeleteParam();
        delete.passengerId = "p9";
        // For deletion, the user_id comes from passengerId.
        assertEquals("p9", delete.buildParams(RuntimeEnvironment.getApplication()).get("user_id"));

        // the pairs go to other pages as Serializable extras
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(select.startPoiAddressPair.copy());
        // ObjectOutputStream throws NotSerializableException if any field reached from the pair
        // isn't serializable, so these writes are the whole check.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new WayPointDataPair(1, false, poi("Stop", 39.95, 116.45)));
    }

    @Test
    public void excludedAreasHoldPointsInsideThePolygonAndGlobalRequests() {
        // The longitude comes first, matching poi("Beijing", 39.9, 116.4) below. The point 139.69,
        // 35.68 is inside the excluded polygon; 116.4, 39.9 is not.
        assertTrue(ExcludedAreas.isExcludedLocation(139.69, 35.68));
        assertFalse(ExcludedAreas.isExcludedLocation(116.4, 39.9));
        CommonParam param = new CommonParam();
        param.currentAddress = poi("Sapporo", 43.06, 141.35).base_info;
        // isExcludedParam judges by currentAddress's point, which here lies inside the excluded
        // area.
        assertTrue(ExcludedAreas.isExcludedParam(param));
        AddressParam address = new AddressParam();
        address.currentAddress = poi("Beijing", 39.9, 116.4).base_info;
        assertFalse(ExcludedAreas.isExcludedAddress(address));
        // The global-request flag excludes an address even when its point is outside the area.
        address.isGlobalRequest = true;
        assertTrue(ExcludedAreas.isExcludedAddress(address));
    }

    @Test
    public void proxiedCallsReachTheTargetAndReturnItsAnswer() {
        // The handler wraps a target String, so CharSequence calls on the proxy return that
        // string's answers: length 5 and charAt(1) 'o'.
        CharSequence text = (CharSequence) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CharSequence.class}, new TargetInvocationHandler("route"));
        assertEquals(5, text.length());
        assertEquals('o', text.charAt(1));

        List<String> handled = new ArrayList<>();
        PoiRpcCallback<String> callback = new PoiRpcCallback<String>() {
            @Override
            public void handleSuccess(String response) {
                handled.add(response);
            }

            @Override
            public void handleFailure(IOException e) {
                handled.add(e.getMessage());
            }
        };
        // The callback interface is proxied onto a PoiRpcCallback. onSuccess is expected to reach
        // handleSuccess with the response, and onFailure to reach handleFailure, which records the
        // exception's message.
        @SuppressWarnings("unchecked")
        com.didichuxing.foundation.rpc.hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<String> proxied =
                (com.didichuxing.foundation.rpc.hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<String>) Proxy.newProxyInstance(
                        getClass().getClassLoader(),
                        new Class<?>[]{com.didichuxing.foundation.rpc.hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2.class},
                        new TargetInvocationHandler(callback));
        proxied.onSuccess("ok");
        proxied.onFailure(new IOException("timeout"));
        assertEquals("[ok, timeout]", handled.toString());
    }

    @Test
    public void poiDatabaseIsAllowedByPlanForTheListedUserAndModel() throws Exception {
        // With no toggle set, the database is not allowed.
        assertFalse(PoiSwitches.isPoiDatabaseAllowed("u1"));
        String model = Build.MODEL;
        // The toggle lists the allowed uids as a comma-separated string and names this device's
        // Build.MODEL. Under plan 0, listed u1 passes and unlisted u3 does not.
        Launcher.toggles("{\"map_poi_database_no_encrypt\": {\"allow\": true, \"params\": {\"uid\": \"u1,u2\", \"model_type\": \"" + model + "\", \"plan\": 0}}}");
        assertTrue(PoiSwitches.isPoiDatabaseAllowed("u1"));
        assertFalse(PoiSwitches.isPoiDatabaseAllowed("u3"));
        // Plan 2 is expected to give the same answers for a listed and an unlisted uid.
        Launcher.toggles("{\"map_poi_database_no_encrypt\": {\"allow\": true, \"params\": {\"uid\": \"u1\", \"model_type\": \"" + model + "\", \"plan\": 2}}}");
        assertTrue(PoiSwitches.isPoiDatabaseAllowed("u1"));
        assertFalse(PoiSwitches.isPoiDatabaseAllowed("u3"));
        // A model_type that doesn't match this device refuses the database even with allow true.
        // isMapLogEnabled also stays false under this toggle.
        Launcher.toggles("{\"map_poi_database_no_encrypt\": {\"allow\": true, \"params\": {\"model_type\": \"other\", \"plan\": 1}}}");
        assertFalse(PoiSwitches.isPoiDatabaseAllowed("u1"));
        assertFalse(PoiSwitches.isMapLogEnabled());
    }

    @Test
    public void theAppsMarksAreSentOnceAtTheAnnotationAndAgainAfterClear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Launcher.launch();
        // A GPS fix is fed to the location manager and the looper is idled, so the event's
        // first-location fields get values.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        PoiPerformanceTracker tracker = PoiPerformanceTracker.getInstance();
        // Only the first annotation update after a launch produces an event: 1234 is reported and
        // 5678 is not.
        tracker.setAnnotationUpdate(116.41, 39.91, 1234L);
        tracker.setAnnotationUpdate(116.42, 39.92, 5678L);
        List<Map<String, String>> events = events();
        assertEquals(1, events.size());
        Map<String, String> event = events.get(0);
        assertEquals("cold", event.get("app_launch_type"));
        long launched = Long.parseLong(event.get("app_launch_time"));
        long created = Long.parseLong(event.get("mainactivity_create_time"));
        // The launch timings must come in order: app launch, then activity create, then activity
        // start.
        assertTrue(launched <= created && created <= Long.parseLong(event.get("mainactivity_onstart_time")));
        assertTrue(Long.parseLong(event.get("loc_start_time")) <= Long.parseLong(event.get("loc_first_callback_time")));
        // The first shown longitude is the simulated fix's 116.4, not the annotation's 116.41.
        assertEquals("116.4", event.get("loc_first_show_lng"));
        assertEquals("1234", event.get("annotation_update_time"));
        // -1 is what the event carries for map_create_time, which nothing here sets.
        assertEquals("-1", event.get("map_create_time"));
        assertTrue(event.containsKey("net_type"));

        // After clear and a relaunch, one more update produces a second event, now marked hot
        // instead of cold.
        tracker.clear();
        Launcher.closeAll();
        Launcher.launch();
        tracker.setAnnotationUpdate(116.43, 39.93, 9999L);
        events = events();
        assertEquals(2, events.size());
        assertEquals("hot", events.get(1).get("app_launch_type"));
        assertEquals("9999", events.get(1).get("annotation_update_time"));
    }

    /**
     * Collects each map_element_show_time message logged under the tag below. Every key=value pair
     * becomes a map entry, and a value stops at a comma or closing brace. For example,
     * "map_element_show_time {a=1, b=2}" gives a→"1" and b→"2".
     */
    private static List<Map<String, String>> events() {
        List<Map<String, String>> events = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("OmegaSDK")) {
            if (log.msg.startsWith("map_element_show_time ")) {
                Map<String, String> attrs = new HashMap<>();
                Matcher attr = Pattern.compile("(\\w+)=([^,}]*)").matcher(log.msg);
                while (attr.find()) {
                    attrs.put(attr.group(1), attr.group(2));
                }
                events.add(attrs);
            }
        }
        return events;
    }

    /**
     * Builds an RpcPoi with only base_info's name and coordinates set; the arguments are latitude
     * then longitude.
     */
    private static RpcPoi poi(String name, double lat, double lng) {
        RpcPoi poi = new RpcPoi();
        poi.base_info = new RpcPoiBaseInfo();
        poi.base_info.displayname = name;
        poi.base_info.lat = lat;
        poi.base_info.lng = lng;
        return poi;
    }
}
