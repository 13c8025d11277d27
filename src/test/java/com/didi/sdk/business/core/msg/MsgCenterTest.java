/*
 * Robolectric tests that drive the app through its launcher helper and check two message-centre
 * paths. In the first, a push is delivered to the push manager as a binary message that wraps a
 * DMC request, and it must surface as an analytics log line carrying the message's ids. In the
 * second, a toggle set on the fake back end must be written to shared preferences after the toggle
 * client refreshes. The after hook signs out and closes the app so each test starts signed out.
 */
package com.didi.sdk.business.core.msg;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.sdk.foundation.protobuf.DmcMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.app.third.msg.MsgCenterInitHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;
import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {

    @After
    public void leaveApp() {
        // Runs after every test: signs out, then closes the launched screens.
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    @Test
    public void messagePushReachesTheMessageCentreThroughTheHub() throws Exception {
        Launcher.signIn("13800000001");
        // Posting an empty task and then idling the main looper runs whatever the sign-in queued
        // on the main thread before the push is delivered.
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // The business id and the request id are JSON strings nested inside the message, and the
        // log check below expects them unpacked as business_id=260 and req_id=r-1.
        JSONObject message = new JSONObject().put("msg_id", "m-1")
                .put("business_json", "{\"businessid\":260}").put("trace_info", "{\"req_id\":\"r-1\"}");
        DmcMsgReq dmc = new DmcMsgReq.Builder().msg_type(MsgCenterInitHelper.MSG_PUSH_TYPE).data(message.toString()).build();

        // The DMC request is serialised and wrapped as the payload of a binary message of the DMC
        // push type, then delivered under the app-push message type, so every decoding layer is
        // exercised.
        TPushManager.getInstance().deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), new BinaryMsg.Builder()
                .type(PushMessageType.kPushMessageTypeDmcMsgReq.getValue())
                .payload(ByteString.of(dmc.toByteArray())).build().toByteArray());
        // No wait comes between deliver and this check, so the arrival line must already be logged
        // when deliver returns.
        assertTrue(ShadowLog.getLogsForTag("OmegaSDK").stream().anyMatch(item -> item.msg.startsWith("msg_push_arrive")
                && item.msg.contains("msg_id=m-1") && item.msg.contains("business_id=260")
                && item.msg.contains("req_id=r-1") && item.msg.contains("app_type=hh")));
    }

    @Test
    public void toggleChangeFromTheBackEndIsKeptForTheNextStart() throws Exception {
        Launcher.launch();
        SharedPreferences kept = RuntimeEnvironment.getApplication()
                .getSharedPreferences("register_push_switch", Context.MODE_PRIVATE);
        // The preference starts false, and a missing key also answers false, so a later true can
        // only come from the toggle change.
        assertFalse(kept.getBoolean("REGISTER_PUSH_PARAM", false));

        BackendServer.get().setToggle("hhdriver_register_push_switch", new JSONObject().put("allow", true));
        // the toggle SDK's fetch, as at each start
        Apollo.refresh();
        // Waits for the preference to turn true, because the refresh can finish after this line is
        // reached.
        Launcher.await("toggle change not kept", () -> kept.getBoolean("REGISTER_PUSH_PARAM", false));
    }
}
