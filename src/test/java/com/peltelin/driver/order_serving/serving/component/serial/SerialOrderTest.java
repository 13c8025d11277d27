/*
 * Drives the serial-order card on the home screen end to end under Robolectric: it signs a driver
 * in, sends new-order and cancel pushes through Pushes.send, and checks the card's visibility, its
 * text, the spoken text, the accept button's countdown, the stored order id and the order cache. A
 * broadcast receiver collects the order ids sent with the accept action, so a click can be
 * checked. The single test is one sequence of pushes, and each step starts from the card state the
 * previous step left, so their order matters.
 */
package com.peltelin.driver.order_serving.serving.component.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc.SerialKeys;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.Pushes;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SerialOrderTest {

    /**
     * Runs after each test: it logs the driver out through the login SDK and then calls
     * Launcher.closeAll, so the next test does not start signed in.
     */
    @After
    public void leaveApp() {
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    /**
     * Sends a new-order push with the given id, status and play text and a fixed 30-second expiry,
     * which matches the "(30 s)" the test expects on the accept button.
     */
    private static void newOrder(String oid, int status, String text) {
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDriverNewOrderComingReq,
                new DriverNewOrderComingReq.Builder().oid(oid).status(status).play_txt(text).expire_seconds(30).build());
    }

    @Test
    public void anOrderPushShowsTheCardOnHomeWhoseButtonCountsDownAndAcceptsOrAPushCancels() throws Exception {
        // Filled by the receiver below with the order id each SerialKeys.ACTION_RECEIVED_VIEW_SHOW
        // broadcast carries; it is registered before the app launches.
        List<String> accepted = new ArrayList<>();
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                accepted.add(intent.getStringExtra(SerialKeys.PARAM_STRIVE_OID));
            }
        }, SerialKeys.ACTION_RECEIVED_VIEW_SHOW);
        Activity home = Launcher.launch().get();
        Launcher.signIn("13800000002");
        Pushes.mainThreadGoesIdle();
        Button accept = home.findViewById(R.id.btn_serial_order_accept);
        // The card is the accept button's parent view, and its visibility is what every shown or
        // hidden check reads.
        View card = (View) accept.getParent();
        TextView text = home.findViewById(R.id.tv_serial_order_text);

        // A top-speed order is expected to show the card, speak its text, label the button "Got
        // it" rather than "Accept", and store its id in the order_id_store preferences.
        newOrder("serial-1", BroadOrder.STATUS_SPEED, "Top-speed order to the station");
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Top-speed order to the station", text.getText().toString());
        assertEquals("Top-speed order to the station",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertEquals("Got it (30 s)", accept.getText().toString());
        assertEquals("serial-1", home.getSharedPreferences("order_id_store", Context.MODE_PRIVATE).getString("order_id", null));
        // Advancing the paused main looper by one second is expected to move the countdown label
        // from 30 to 29.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Got it (29 s)", accept.getText().toString());

        // A cancel push carrying the same id as the card on show is expected to hide the card.
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDriverOrderCancelledReq,
                new DriverOrderCancelledReq.Builder().oid("serial-1").build());
        assertEquals(View.GONE, card.getVisibility());

        // Status 1 gives an order that the test expects to be labelled "Accept" and held in
        // BroadOrderManager's order cache.
        newOrder("serial-2", 1, "Order to the harbour");
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Order to the harbour", text.getText().toString());
        assertEquals("Accept (30 s)", accept.getText().toString());
        assertEquals("serial-2", BroadOrderManager.getInstance().getOrderCache().getOrder().getOrderId());
        // The looper is idled after the click so that work posted to the main thread runs before
        // the card and the broadcast list are checked.
        accept.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, card.getVisibility());
        // Only one accept broadcast is expected, and it is for serial-2, since serial-1 was
        // cancelled rather than accepted.
        assertEquals(List.of("serial-2"), accepted);

        // a normal order while one is on offer is not shown, and ends the offer
        newOrder("serial-3", 1, "Order to the airport");
        assertEquals(View.GONE, card.getVisibility());
        assertEquals("", text.getText().toString());
        // The cache is emptied as well as the card being hidden.
        assertNull(BroadOrderManager.getInstance().getOrderCache().getOrder());
        // Once nothing is on offer, the next normal order is shown again.
        newOrder("serial-4", 1, "Order to the market");
        assertEquals("Order to the market", text.getText().toString());
        // a top-speed order always shows, and a cancel ends it
        newOrder("serial-5", BroadOrder.STATUS_SPEED, "Top-speed order to the park");
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Top-speed order to the park", text.getText().toString());
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDriverOrderCancelledReq,
                new DriverOrderCancelledReq.Builder().oid("serial-5").build());
        assertEquals(View.GONE, card.getVisibility());
        // Cancelling a top-speed order also leaves the order cache empty.
        assertNull(BroadOrderManager.getInstance().getOrderCache().getOrder());
    }
}
