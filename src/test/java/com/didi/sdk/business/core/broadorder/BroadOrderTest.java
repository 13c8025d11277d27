package com.didi.sdk.business.core.broadorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc.SerialKeys;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.sdk.foundation.protobuf.DriverNewOrderComingReq;
import com.didi.sdk.foundation.protobuf.DriverOrderCancelledReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.OspreyOrderStriveSuccReq;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.foundation.tools.BroadcastHelper;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.Pushes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadOrderTest {

    @After
    public void leaveApp() {
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    private static void newOrder(String oid, int status) {
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDriverNewOrderComingReq,
                new DriverNewOrderComingReq.Builder().oid(oid).status(status).play_txt("New order")
                        .expire_seconds(30).build());
    }

    @Test
    public void orderPushesLandInTheCacheAndReachTheScreens() throws Exception {
        List<Intent> heard = new ArrayList<>();
        BroadcastHelper.register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, SerialKeys.ACTION_VIEW_SHOW, BroadOrderManager.ACTION_ORDER_CANCELED, SerialKeys.ACTION_STRIVE_SUCCESS);
        Launcher.launch();
        Launcher.signIn("13800000001");
        Pushes.mainThreadGoesIdle();
        BroadOrderManager manager = BroadOrderManager.getInstance();

        newOrder("order-1", 1);
        BroadOrder cached = manager.getOrderCache().getOrder();
        assertEquals("order-1", cached.getOrderId());
        assertEquals("New order", cached.mPlayTxt);
        assertFalse(cached.isExpired());
        assertEquals("order-1", ((BroadOrder) heard.get(0).getSerializableExtra(SerialKeys.PARAM_BROAD_ORDER)).getOrderId());

        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeDriverOrderCancelledReq,
                new DriverOrderCancelledReq.Builder().oid("order-1").build());
        assertFalse(manager.getOrderCache().hasOrder());
        assertEquals(BroadOrderManager.ACTION_ORDER_CANCELED, heard.get(1).getAction());

        newOrder("order-2", BroadOrder.STATUS_SPEED);
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeOspreyOrderStriveSuccReq,
                new OspreyOrderStriveSuccReq.Builder().oid("order-2").build());
        assertNull(manager.getOrderCache().getOrder());
        assertTrue(manager.getOrderCache().getStriveResult().isSucceeded());
        assertEquals(SerialKeys.ACTION_STRIVE_SUCCESS, heard.get(3).getAction());
    }
}
