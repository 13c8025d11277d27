package com.peltelin.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.didi.sdk.tpush.contrl.TPushManager;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.squareup.wire.Message;

import okio.ByteString;

/**
 * The push server's side of a test.
 */
public final class Pushes {

    private Pushes() {
    }

    /**
     * Lets the main thread run what it has queued and go idle, as it does after the login screen,
     * so that the push connection opens.
     */
    public static void mainThreadGoesIdle() {
        // The empty task gives idle() something to run, so the main looper passes from busy to
        // idle even when nothing else was queued.
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the push server would send: the payload in its envelope, on the connection.
     */
    public static void send(MsgType type, PushMessageType payloadType, Message payload) {
        // The payload travels inside a BinaryMsg tagged with its own type, while the outer message
        // type goes to deliver separately.
        TPushManager.getInstance().deliver(type.getValue(), new BinaryMsg.Builder()
                .type(payloadType.getValue()).payload(ByteString.of(payload.toByteArray())).build().toByteArray());
        // Anything deliver queued on the main thread has run by the time send returns, so callers
        // can assert straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
