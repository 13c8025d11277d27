/*
 * Tests the broadcast-order flow under Robolectric by sending new-order, cancel and strive-success
 * messages through Pushes.send. Results are checked in BroadOrderManager's order cache and in the
 * broadcasts it sends. Other tests cover returning to the foreground: a valid serving order stays,
 * an invalid one is cancelled through the backend, and, with the cache-fix toggle on, no broad
 * order is left. The last test covers the cache-expiry and filter settings. Toggles and serving
 * orders are set on BackendServer, and Launcher.await confirms the app has fetched them before any
 * assertion.
 */
package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.serving.ServingOrder;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingStatus;
import com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc.FilterOrder;
import com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc.SerialKeys;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.sdk.business.core.broadorder.util.BroadCacheApollo;
import com.didi.sdk.business.core.broadorder.util.BroadCacheFixApollo;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.peltelin.driver.Launcher;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.Pushes;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {

    /**
     * Signs out and closes the screens after each test, so the cached session and orders do not
     * reach the next one.
     */
    @After
    public void leaveApp() {
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    /**
     * Pushes a new-order message with the given id and status and the fixed play text "New order",
     * which the cache assertion checks.
     */
    private static void newOrder(String oid, int status) {
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDriverNewOrderComingReq,
                new DriverNewOrderComingReq.Builder().oid(oid).status(status).play_txt("New order").build());
    }

    @Test
    public void orderPushesLandInTheCacheAndReachTheScreens() throws Exception {
        List<Intent> heard = new ArrayList<>();
        // Registered before launch so no broadcast is missed. heard keeps the broadcasts in
        // arrival order, so its last element is the latest action.
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, SerialKeys.ACTION_VIEW_SHOW, BroadOrderManager.ACTION_ORDER_CANCELED, SerialKeys.ACTION_STRIVE_SUCCESS);
        Launcher.launch();
        Launcher.signIn("13800000001");
        // Idles the main thread so the work started by sign-in finishes before the first push.
        Pushes.mainThreadGoesIdle();
        BroadOrderManager manager = BroadOrderManager.getInstance();

        // The push is handled before send returns: the order is already in the cache, and the show
        // broadcast carries it as a serializable extra.
        newOrder("order-1", 1);
        BroadOrder cached = manager.getOrderCache().getOrder();
        assertEquals("order-1", cached.getOrderId());
        assertEquals("New order", cached.mPlayTxt);
        assertEquals("order-1", ((BroadOrder) heard.get(0).getSerializableExtra(SerialKeys.PARAM_BROAD_ORDER)).getOrderId());

        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDriverOrderCancelledReq,
                new DriverOrderCancelledReq.Builder().oid("order-1").build());
        // A cancel for the cached id empties the cache and makes ACTION_ORDER_CANCELED the latest
        // broadcast.
        assertNull(manager.getOrderCache().getOrder());
        assertEquals(BroadOrderManager.ACTION_ORDER_CANCELED, heard.get(heard.size() - 1).getAction());

        // A STATUS_SPEED order followed by its strive success also leaves the cache empty and
        // records a succeeded strive result.
        newOrder("order-2", BroadOrder.STATUS_SPEED);
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq,
                new OspreyOrderStriveSuccReq.Builder().oid("order-2").build());
        assertNull(manager.getOrderCache().getOrder());
        assertTrue(manager.getOrderCache().getStriveResult().isSucceeded());
        assertEquals(SerialKeys.ACTION_STRIVE_SUCCESS, heard.get(heard.size() - 1).getAction());
        // an order pushed without its own seconds stays for the cache's lifetime
        assertFalse(cached.isExpired());
    }

    /**
     * Sends the common message with recommond_type 22. The tests send it to get the serving order
     * set on BackendServer fetched, as the waits after each call show.
     */
    private static void fetchOrders() {
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeCommonMsgReq,
                new CommonMsgReq.Builder().recommond_type(22L).build());
    }


    @Test
    public void returningToTheForegroundCancelsAStaleServingOrderOrClosesAnExpiredBroadOrder() throws Exception {
        // Seeded as active, so the first round trip to the foreground keeps it.
        BackendServer.get().setServingOrder("order-9", ServingStatus.STATUS_ACTIVE);
        ActivityController<Activity> home = Launcher.launch();
        Launcher.signIn("13800000001");
        Pushes.mainThreadGoesIdle();
        fetchOrders();
        ServingService serving = ServingService.getInstance();
        Launcher.await("serving order not fetched", () -> serving.getOrderCache().getServingInfo() != null);

        // the order being served stays
        home.pause().stop().restart().resume();
        // Gives the foreground check a second of looper time to run before asserting nothing was
        // cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(serving.isCancelling());
        assertEquals("order-9", serving.getOrderCache().getServingInfo().getOrderId());
        // one that is no longer valid is cancelled
        serving.getOrderCache().setServingInfo(new ServingOrder() {
            @Override
            public String getOrderId() {
                return "order-9";
            }

            @Override
            public boolean isValid() {
                return false;
            }
        });
        // The same id now reports isValid false, so this return to the front clears the serving
        // info and calls dCancelOrder exactly once.
        home.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Launcher.await("serving order not cancelled", () -> serving.getOrderCache().getServingInfo() == null);
        assertEquals(1, BackendServer.get().getCalls("dCancelOrder"));

        // with the expiry fix on and no order on offer, coming back to the login screen fails nothing
        BackendServer.get().setToggle("kfdriver_broadorder_cache_fix",
                new JSONObject("{\"allow\": true, \"params\": {\"allow_clear_when_memory_expired\": 1}}"));
        Apollo.refresh();
        // Waits until the fix flag reads as on before going to the background.
        Launcher.await("toggle not fetched", BroadCacheFixApollo::allowClearWhenMemoryExpired);
        home.pause().stop();
        // Launching OneLoginActivity with a null intent is the return path checked here.
        Launcher.launch(OneLoginActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(BroadOrderManager.getInstance().getOrderCache().getOrder());
    }

    @Test
    public void filtersAndCacheSettingsFollowTheirToggles() throws Exception {
        // cache_expire_time_second 90 becomes 90_000 ms in getCacheExpireTimeMs, which the wait
        // below checks.
        BackendServer.get().setToggle("kfdriver_broadorder_cache",
                new JSONObject("{\"allow\": true, \"params\": {\"cache_expire_time_second\": 90}}"));
        BackendServer.get().setServingOrder("order-7", ServingStatus.STATUS_WAITING);
        Launcher.launch();
        Apollo.refresh();
        Launcher.await("toggle not fetched", () -> BroadCacheApollo.getCacheExpireTimeMs() == 90_000L);

        Launcher.signIn("13800000001");
        Pushes.mainThreadGoesIdle();
        fetchOrders();
        Launcher.await("serving order not fetched", () -> ServingService.getInstance().getOrderCache().getServingInfo() != null);
        // FilterOrder.of wraps the fetched serving order. For a STATUS_WAITING order it keeps that
        // status and reports isFailed true.
        OrderFilter filter = FilterOrder.of(ServingService.getInstance().getOrderCache().getServingInfo());
        assertEquals(ServingStatus.STATUS_WAITING, filter.getStatus());
        assertTrue(filter.isFailed());
    }
}
