/*
 * Robolectric tests cover EndChargeDelayBehaviorMonitor, which broadcasts a behaviour code when a
 * driver near or past the destination has not ended the charge, and the DrunkWakeBiz reminder
 * request. Before each test the app is launched, and a receiver collects the codes from the
 * monitor's broadcasts into behaviors. After each test a serving-finished broadcast ends the
 * monitors. The policy helper sets the toggle on the back end, restarts the app and waits until
 * the new values are read. moveFromDestination advances the clock a second and injects a GPS fix a
 * given distance north of the destination, and order builds an order heading there.
 */
package com.peltelin.driver.order_serving.serving;

import static com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE;
import static com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor.BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.didi.sdk.business.api.AbTestManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.didichuxing.apollo.sdk.IToggle;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.order_serving.serving.component.drunkwake.model.DrunkWakeBiz;
import com.peltelin.driver.order_serving.serving.component.drunkwake.model.DrunkWakeInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.util.EndChargeDelayBehaviorMonitor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EndChargeAndDrunkWakeTest {

    /**
     * The toggle that holds the end-charge policy: allow, distance_a, distance_b and stay_x.
     */
    private static final String POLICY = "hh_driver_going_endcharge_policy";
    /**
     * The destination coordinates, shared by order() and every simulated fix so that distances are
     * measured from the same point.
     */
    private static final double DEST_LAT = 39.9;
    private static final double DEST_LNG = 116.4;

    /**
     * The behaviours that the monitor's broadcasts reported.
     */
    private final List<Integer> behaviors = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        Launcher.launch();
        // The receiver is registered anew in every test, and JUnit makes a fresh test instance
        // each time, so behaviors starts empty for each test.
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the behaviour extra is recorded as 0.
                behaviors.add(intent.getIntExtra(EndChargeDelayBehaviorMonitor.EXTRA_KEY_BEHAVIOR, 0));
            }
        }, EndChargeDelayBehaviorMonitor.ACTION_END_CHARGE_BEHAVIOR_TIMEOUT);
    }

    @After
    public void leaveApp() {
        // the serving screen closes, which ends this test's monitors
        BroadcastHelper.sendBroadcast("action_order_serving_activity_finished", intent -> { });
        // Idling the main looper delivers the finish broadcast before the pages are closed.
        shadowOf(Looper.getMainLooper()).idle();
        Launcher.closeAll();
    }

    @Test
    public void driverStayingAtTheDestinationPastStayXIsWarned() throws Exception {
        // stay_x is 6, and the idle below runs seven seconds with the driver at the destination,
        // one more than the threshold.
        policy(true, 6);
        moveFromDestination(0);
        EndChargeDelayBehaviorMonitor.newInstance(order("stay"), 50).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Launcher.await("timed out", () -> !behaviors.isEmpty());
        // Exactly one broadcast is expected, and it reports staying around the destination.
        assertEquals(List.of(BEHAVIOR_STAY_AROUND_DEST_WITHOUT_END_CHARGE), behaviors);
    }

    @Test
    public void driverLeavingBeyondDistanceBIsWarned() throws Exception {
        // A stay_x of 60 keeps the stay warning from firing first, so only the move can produce a
        // broadcast.
        policy(true, 60);
        moveFromDestination(0);
        EndChargeDelayBehaviorMonitor.newInstance(order("leave"), 50).start();
        // distance_b is 100.5 in the toggle: 100 m, not the default 200
        moveFromDestination(150);
        Launcher.await("timed out", () -> !behaviors.isEmpty());
        // Only the away-from-destination behaviour must be reported.
        assertEquals(List.of(BEHAVIOR_STAY_AWAY_FROM_DEST_WITHOUT_END_CHARGE), behaviors);
    }

    @Test
    public void noMonitorWhileTheToggleIsOff() throws Exception {
        // on first, so that the app is seen to have read the toggle server's later answer
        policy(true, 7);
        // With the toggle now off, newInstance must return null instead of a monitor.
        policy(false, 7);
        moveFromDestination(0);
        assertNull(EndChargeDelayBehaviorMonitor.newInstance(order("off"), 50));
    }

    @Test
    public void endChargeSuccessStopsTheMonitor() throws Exception {
        // A stay_x of 1 makes a still-running monitor warn almost at once, so any broadcast later
        // shows that the stop failed.
        policy(true, 1);
        moveFromDestination(0);
        EndChargeDelayBehaviorMonitor.newInstance(order("stop"), 50).start();
        // The success broadcast carries the same order id, "stop", as the monitored order.
        BroadcastHelper.sendBroadcast("action_end_charge_success", intent -> intent.putExtra("params_oid", "stop"));
        // Two seconds is past the stay_x of 1, so a monitor that was still running would warn
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 150 m is beyond distance_b, which would trigger the away warning if the monitor were
        // still running.
        moveFromDestination(150);
        // With no event expected there is nothing to await, so for four real seconds the main
        // looper is idled every 50 ms to deliver any late broadcast.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(behaviors.isEmpty());
    }

    @Test
    public void drunkPassengerReminderArrivesParsed() throws Exception {
        BackendServer.get().setDrunkReminder("drunk", "The passenger has been drinking: wake them gently");
        Reply reply = new Reply();
        DrunkWakeBiz.Companion.requestDrunkWakeInfo("drunk", reply);
        // The reminder is sent from the back end for order "drunk" and arrives parsed into
        // DrunkWakeInfo.
        Launcher.await("timed out", () -> reply.info != null);
        assertEquals("The passenger has been drinking: wake them gently", reply.info.getData().getContent());
    }

    @Test
    public void reminderRequestWithoutAnOrderReachesOnReceiveError() throws Exception {
        Reply reply = new Reply();
        DrunkWakeBiz.Companion.requestDrunkWakeInfo("", reply);
        Launcher.await("timed out", () -> reply.error != null);
        // An empty order id must reach onReceiveError, with the back end's errno 400 in the
        // response.
        assertEquals(400, reply.error.errno);
    }

    /**
     * Keeps whichever callback answer arrives so the test thread can poll for it; info and error
     * stay null until then.
     */
    private static class Reply implements NetRequestCallback<DrunkWakeInfo> {
        DrunkWakeInfo info;
        BaseNetResponse error;

        @Override
        public void onReceiveResponse(String id, DrunkWakeInfo result) {
            info = result;
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
            error = response;
        }
    }

    /**
     * An order under way to the destination.
     */
    private static NOrderInfo order(String id) {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = id;
        order.mStatus = 4;
        // The order's destination is the same point the fixes are measured from.
        order.mToLat = DEST_LAT;
        order.mToLng = DEST_LNG;
        return order;
    }

    /**
     * The toggle server sets the end-charge policy (its distances given as floats) and the app
     * reads it at its next start.
     */
    private static void policy(boolean allow, int stayX) throws Exception {
        // The distances are written as floats (500.0 and 100.5) so the app's handling of
        // non-integer params is tested.
        BackendServer.get().setToggle(POLICY, new JSONObject().put("allow", allow).put("params",
                new JSONObject("{\"distance_a\": 500.0, \"distance_b\": 100.5, \"stay_x\": " + stayX + "}")));
        // Calling onCreate repeats the app's start, which reads the toggles again.
        RuntimeEnvironment.getApplication().onCreate();
        Launcher.await("timed out", () -> {
            IToggle toggle = AbTestManager.getInstance().getToggle(POLICY);
            // stay_x is compared only when the toggle is allowed; for an off toggle, matching
            // isAllowed is enough.
            return toggle.isAllowed() == allow && (!allow || toggle.getExperiment().getParam("stay_x", 0) == stayX);
        });
    }

    /**
     * A new fix a second after the last, as the location listener takes them.
     */
    private static void moveFromDestination(double metresNorth) {
        // One second of main-looper time passes before each fix, so successive fixes are a second
        // apart on the shadow clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // One degree of latitude is about 111,195 m (6,371 km × π / 180), so 150 m north adds
        // about 0.001349 degrees.
        fix.setLatitude(DEST_LAT + metresNorth / 111_195);
        fix.setLongitude(DEST_LNG);
        // The fix is stamped with the shadow clock's elapsed time, so it counts as current after
        // the idle above.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Idling delivers the fix to the app's location listeners before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
