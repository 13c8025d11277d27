/*
 * Tests how dispatch pushes are handled. Each payload is wrapped in a DmcMsgReq, then in a
 * BinaryMsg, and delivered through TPushManager as the push channel would deliver it. Each test
 * then checks the resulting dialog or envelope fragment and the receive events logged. The
 * dispatch dialog stays up for its longest button countdown. A repeat of the same dispatch id and
 * status is reported as filtered and gets no new dialog. An envelope payload shows
 * EnvelopeDialogFragment, and an empty payload shows nothing but is still reported.
 */
package com.didi.sdk.business.core.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.core.dispatch.component.EnvelopeDialogFragment;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.sdk.foundation.protobuf.DmcMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.peltelin.driver.Launcher;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @After
    public void leaveApp() {
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    /**
     * Signs in, lets the push connection come up, and opens the home screen.
     */
    private static FragmentActivity signedInAtHome() throws Exception {
        Launcher.signIn("13800000001");
        // Posting an empty runnable and idling lets the work queued by sign-in run before the app
        // is launched.
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Launcher.launch();
        // The activity the context provider reports as current after the launch.
        return (FragmentActivity) ContextProviderService.getInstance().getCurrentActivity();
    }

    /**
     * What the push server would send for a dispatch.
     */
    private static void pushDispatch(JSONObject data) {
        // The JSON is sent as a string in data, under the receiver's own MSG_TYPE. The request's
        // bytes then become the payload of a BinaryMsg typed as a DMC message.
        DmcMsgReq dmc = new DmcMsgReq.Builder().msg_type(DispatchDmcReceiver.MSG_TYPE).data(data.toString()).build();
        TPushManager.getInstance().deliver(MsgType.kMsgTypeAppPushMessageReq.getValue(), new BinaryMsg.Builder()
                .type(PushMessageType.kPushMessageTypeDmcMsgReq.getValue())
                .payload(ByteString.of(dmc.toByteArray())).build().toByteArray());
        // Idles so that dialogs shown by posted work are up before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages of the receive events logged under the event tag, in logging order.
     */
    private static List<String> reports() {
        return ShadowLog.getLogsForTag("OmegaSDK").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("hh_receive_msg_sw")).collect(Collectors.toList());
    }

    @Test
    public void dispatchPushShowsItsDialogForTheLongestButtonCountdownAndReports() throws Exception {
        signedInAtHome();
        // showTime is 2000 ms, but the buttons count down 3 and 5 s. The dialog closes after the
        // longer one, 5 s, as the checks at 4900 and 5100 ms show.
        JSONObject dialogInfo = new JSONObject().put("title", "New dispatch").put("content", "Pick up at the station")
                .put("showTime", 2000)
                .put("button", new JSONArray()
                        .put(new JSONObject().put("text", "Accept").put("is_highlight", true).put("btnCountDown", 3))
                        .put(new JSONObject().put("text", "Later").put("btnCountDown", 5)));
        // hookInfo holds the dialog JSON as a nested string, not as an object.
        JSONObject data = new JSONObject().put("dispatchId", "d-1").put("dispatchStatus", 1)
                .put("hookInfo", new JSONObject().put("dialogInfo", dialogInfo).toString());

        pushDispatch(data);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New dispatch", shadowOf(dialog).getTitle().toString());
        assertEquals("Pick up at the station", shadowOf(dialog).getMessage().toString());
        assertEquals("Accept", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // One report so far, with is_filter=0 for the new dispatch.
        assertEquals(1, reports().size());
        assertTrue(reports().get(0), reports().get(0).contains("dispatch_id=d-1")
                && reports().get(0).contains("is_filter=0"));

        // 4900 ms keeps the dialog up; 200 ms more reaches 5100 ms, past the 5 s countdown, and
        // closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());

        // the same dispatch in the same status again is a repeat
        pushDispatch(data);
        // No new dialog is built for the repeat. The second report has is_filter=1 and names d-1
        // as the current dispatch.
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(reports().get(1), reports().get(1).contains("is_filter=1")
                && reports().get(1).contains("current_dispatch_id=d-1"));
    }

    @Test
    public void envelopePushShowsTheEnvelopeAndAPushWithoutDataShowsNothing() throws Exception {
        FragmentActivity home = signedInAtHome();
        // A payload with popInfo instead of hookInfo shows an envelope titled from popInfo.title.
        pushDispatch(new JSONObject().put("dispatchId", "e-1").put("dispatchStatus", 2)
                .put("popInfo", new JSONObject().put("title", "A bonus for this order")));
        assertEquals(1, envelopes(home));
        AlertDialog envelope = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A bonus for this order", shadowOf(envelope).getTitle().toString());
        // Its positive button removes the fragment once the looper idles.
        envelope.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, envelopes(home));

        // An empty payload adds no envelope but is still logged, which brings the reports to 2.
        pushDispatch(new JSONObject());
        assertEquals(0, envelopes(home));
        assertEquals(2, reports().size());
    }

    /**
     * Counts the envelope fragments currently held by the activity's fragment manager.
     */
    private static long envelopes(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EnvelopeDialogFragment).count();
    }
}
