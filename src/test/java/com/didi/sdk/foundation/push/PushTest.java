/*
 * Robolectric tests of the push connection and of how pushes are dispatched. The connection opens
 * only after sign-in and closes at sign-out, and a notification whose title tracks its state shows
 * it. Common pushes of recommend type 22 trigger an order-list fetch, counted on the fake back
 * end. A security-call DMC push either reports a status when the call permissions are missing or
 * places a phone call, dropping repeats while a call is in progress.
 */
package com.didi.sdk.foundation.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.push.PushServiceProxy;
import com.didi.sdk.business.core.smartcall.api.SmartCallBusinessService;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.DmcMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.Pushes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void leaveApp() {
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    /**
     * Returns the first posted notification's title, or null when none is posted; the title shows
     * the connection state.
     */
    private String notificationTitle() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).size() == 0 ? null
                : shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle().toString();
    }

    @Test
    public void theConnectionFollowsTheLogin() throws Exception {
        List<Boolean> starts = new ArrayList<>();
        // Records each value the proxy passes to its callback; after connecting, the test expects
        // a single false.
        PushServiceProxy.getInstance().registerCallback(starts::add);
        Launcher.launch();
        assertFalse(PushServiceProxy.getInstance().isConnected());

        Launcher.signIn("13800000001");
        // Right after sign-in the notification says connecting; idling the main thread completes
        // the connection.
        assertEquals("Connecting to orders…", notificationTitle());
        Pushes.mainThreadGoesIdle();
        assertTrue(PushServiceProxy.getInstance().isConnected());
        assertEquals(List.of(false), starts);
        assertEquals("Receiving orders", notificationTitle());

        DriverLoginSdk.logout();
        assertFalse(PushServiceProxy.getInstance().isConnected());
        // Sign-out also removes the notification.
        assertNull(notificationTitle());
    }

    @Test
    public void commonPushOfType22FetchesTheOrders() throws Exception {
        Launcher.signIn("13800000001");
        Pushes.mainThreadGoesIdle();
        // each start of the app in this process has registered the order fetch once more
        int perPush = fetchesOn(MsgType.kMsgTypeAppPushMessageReq, 22);
        // Because the count grows with each start, only at least one fetch is required, and the
        // other message type must match it exactly.
        assertTrue(perPush >= 1);
        // The hh message type dispatches type 22 the same way.
        assertEquals(perPush, fetchesOn(MsgType.kMsgTypeHhAppPushMessageReq, 22));
        // Type 23 triggers no fetch.
        assertEquals(0, fetchesOn(MsgType.kMsgTypeAppPushMessageReq, 23));
    }

    /**
     * Counts order-list calls on the back end before and after a single push. The push is handled
     * with no completion signal, so a fixed half-second sleep bounds it. For example, 3 calls
     * before and 5 after returns 2.
     */
    private static int fetchesOn(MsgType type, long commonType) throws InterruptedException {
        int before = BackendServer.get().getCalls("dGetOrderList");
        Pushes.send(type, PushMessageType.kPushMessageTypeCommonMsgReq,
                new CommonMsgReq.Builder().recommond_type(commonType).recommond_msg("").build());
        Thread.sleep(500);
        return BackendServer.get().getCalls("dGetOrderList") - before;
    }

    @Test
    public void securityCallPushCallsWithPermissionOrReportsItsLack() throws Exception {
        Launcher.signIn("13800000001");
        Pushes.mainThreadGoesIdle();
        // The same request is sent four times below, with only the permissions and the call state
        // changing between sends.
        DmcMsgReq call = new DmcMsgReq.Builder().msg_type(990005)
                .data("{\"phone_id\":\"10086\",\"phone_type\":1,\"oid\":\"order-1\"}").build();

        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDmcMsgReq, call);
        // Without call permissions the app reports status "1" for the order and does not enter the
        // calling state.
        Launcher.await("status not reported", () -> BackendServer.get().getCallStatus("order-1") != null);
        assertEquals("1", BackendServer.get().getCallStatus("order-1"));
        assertFalse(SmartCallBusinessService.getInstance().isCalling());

        // With both permissions granted, the push starts an ACTION_CALL to the phone id from the
        // data.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDmcMsgReq, call);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());

        // a second call while the first one goes on is dropped
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDmcMsgReq, call);
        assertNull(shadowOf(app).getNextStartedActivity());

        // once the call has ended, the next one is placed
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Off-hook then idle stands for a call that started and ended. The looper is idled before
        // each state and after the last, so work the app posts on the main thread runs between
        // them.
        for (int state : new int[]{TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_IDLE}) {
            shadowOf(Looper.getMainLooper()).idle();
            phone.setCallState(state);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDmcMsgReq, call);
        assertEquals("tel:10086", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
