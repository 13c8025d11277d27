/*
 * Tests the top-speed order card. The home activity is opened with an order id extra, and
 * SpeedOrderCardFragment shows the text and tags, speaks the text and logs a show event. The card
 * closes after five seconds. An unknown order id gets a card response but no card. The last part
 * checks that dismissing one card while another activity is showing the next order's card still
 * lets that card appear.
 */
package com.didi.sdk.business.core.broadorder.view.speedorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingKeys;
import com.didi.sdk.business.core.broadorder.R;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.app.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedOrderCardTest {

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }

    /**
     * The home screen, opened for the top-speed order, as a tap on its notification opens it.
     */
    private static FragmentActivity openHomeFor(String oid) {
        // An explicit intent carrying the OID extra, so the activity starts with the order id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(ServingKeys.Extras.OrderParams.OID, oid);
        return Launcher.launch(MainActivity.class, intent).get();
    }

    /**
     * Polls at most 500 times, sleeping 10 ms in real time each round, about 5 s in all, and idles
     * the main looper after each sleep so posted results run. On timeout it returns without
     * failing, so callers assert afterwards.
     */
    private static void runMainThreadUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts log lines, under any tag, that mention a card response; the count goes up once for
     * each answered card request.
     */
    private static long cardReplies() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("dOrderCard response")).count();
    }

    /**
     * Returns the first SpeedOrderCardFragment attached to the activity, or null once none is
     * attached.
     */
    private static SpeedOrderCardFragment card(FragmentActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpeedOrderCardFragment) {
                return (SpeedOrderCardFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theCardOfAPublishedOrderShowsSpeaksAndClosesAfterFiveSecondsAndNoneForAnUnknownOne() throws Exception {
        FragmentActivity unknown = openHomeFor("order-unknown");
        // The unknown order still gets a response, so waiting for that reply and then finding no
        // card shows that no card was shown for it.
        runMainThreadUntil(() -> cardReplies() == 1);
        assertEquals(1, cardReplies());
        assertNull(card(unknown));

        BackendServer.get().publishOrderCard("order-7", "Top-speed order to the airport", "Airport", "Large car");
        FragmentActivity home = openHomeFor("order-7");
        runMainThreadUntil(() -> card(home) != null);
        View view = card(home).getView();
        assertEquals("Top-speed order to the airport", ((TextView) view.findViewById(R.id.tv_broad_order_card_text)).getText().toString());
        ViewGroup tags = view.findViewById(R.id.view_broad_order_card_tags);
        // Two tags published, one view each, so the second tag is at index 1.
        assertEquals(2, tags.getChildCount());
        assertEquals("Large car", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("Top-speed order to the airport",
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertTrue(ShadowLog.getLogsForTag("OmegaSDK").stream()
                .anyMatch(log -> log.msg.startsWith("hh_speed_order_card_sw {") && log.msg.contains("order_id=order-7")));

        // 4900 ms of looper time leaves the card up; 100 ms more reaches 5000 ms and removes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertTrue(card(home).isVisible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(card(home));

        // a card that closes while the next order's card is on its way leaves that one to come
        BackendServer.get().publishOrderCard("order-8", "Top-speed order to the station");
        FragmentActivity first = openHomeFor("order-7");
        runMainThreadUntil(() -> card(first) != null);
        // A second MainActivity, opened without an intent, is handed the order-8 card through
        // showFromIntent. Dismissing the first card right after must not stop that one.
        FragmentActivity next = Launcher.launch(MainActivity.class, null).get();
        SpeedOrderCardFragment.showFromIntent(next, new Intent().putExtra(ServingKeys.Extras.OrderParams.OID, "order-8"));
        card(first).dismissNow();
        runMainThreadUntil(() -> card(next) != null);
        assertEquals("Top-speed order to the station",
                ((TextView) card(next).getView().findViewById(R.id.tv_broad_order_card_text)).getText().toString());
    }
}
