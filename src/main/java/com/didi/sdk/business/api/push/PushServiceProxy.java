/*
 * Forwards every PushService call to an implementation found through the SPI service loader, and
 * exposes the forwarder as one process-wide instance. The lookup happens once, when the singleton
 * is built, and its result is kept for the instance's lifetime. With no implementation found,
 * methods degrade instead of throwing: void calls do nothing, boolean queries answer false, and
 * methods returning an object answer null. Callers of getStatus, sendMessage and getProperty must
 * therefore handle null.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DpushHandler;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TpushHandler;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * Final with a private constructor, so getInstance is the only way to obtain it.
 */
public final class PushServiceProxy implements PushService {

    // Implementation looked up through the service loader; null when none is registered.
    private final PushService delegate =
            ServiceLoader.load(PushService.class).get();

    /**
     * Private so that only Holder builds the instance, which keeps the service lookup to a single
     * run.
     */
    private PushServiceProxy() {
    }

    /**
     * The JVM initialises Holder on first access, so the lookup runs lazily on the first call. The
     * class-init lock keeps it to one instance even when first calls are concurrent.
     */
    public static final PushServiceProxy getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final void setBackground(boolean isBackground) {
        if (delegate != null) {
            // The flag is passed through unchanged and the proxy keeps no copy, so with no
            // implementation the setting is lost.
            delegate.setBackground(isBackground);
        }
    }

    @Override
    public final PushStatus getStatus() {
        if (delegate != null) {
            return delegate.getStatus();
        }
        // Null here means no implementation is present, not a status reported by one.
        return null;
    }

    @Override
    public final void connect() {
        if (delegate != null) {
            delegate.connect();
        }
    }

    @Override
    public final void reconnect() {
        if (delegate != null) {
            delegate.reconnect();
        }
    }

    @Override
    public final void setMuted(boolean isMuted) {
        if (delegate != null) {
            delegate.setMuted(isMuted);
        }
    }

    @Override
    public final void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    @Override
    public final boolean isReady() {
        // The short-circuit keeps the delegate call from running on null; with no implementation
        // this reports false.
        return delegate != null && delegate.isReady();
    }

    @Override
    public final void start() {
        if (delegate != null) {
            delegate.start();
        }
    }

    @Override
    public final void sync() {
        if (delegate != null) {
            delegate.sync();
        }
    }

    @Override
    public final void heartbeat() {
        if (delegate != null) {
            delegate.heartbeat();
        }
    }

    @Override
    public final void disconnect() {
        if (delegate != null) {
            delegate.disconnect();
        }
    }

    @Override
    public final void setStatus(PushStatus status) {
        if (delegate != null) {
            delegate.setStatus(status);
        }
    }

    @Override
    public final void unregisterPushHandler(PushHandler handler) {
        if (delegate != null) {
            delegate.unregisterPushHandler(handler);
        }
    }

    @Override
    public final void registerPushHandler(PushHandler handler) {
        if (delegate != null) {
            delegate.registerPushHandler(handler);
        }
    }

    @Override
    public final void unregisterDpushHandler(DpushHandler handler) {
        if (delegate != null) {
            delegate.unregisterDpushHandler(handler);
        }
    }

    @Override
    public final void registerDpushHandler(DpushHandler handler) {
        if (delegate != null) {
            delegate.registerDpushHandler(handler);
        }
    }

    @Override
    public final void unregisterTpushHandler(TpushHandler handler) {
        if (delegate != null) {
            delegate.unregisterTpushHandler(handler);
        }
    }

    @Override
    public final void registerTpushHandler(TpushHandler handler) {
        if (delegate != null) {
            delegate.registerTpushHandler(handler);
        }
    }

    @Override
    public final void unregisterListener(DmcDiPushListener<?> listener) {
        if (delegate != null) {
            delegate.unregisterListener(listener);
        }
    }

    @Override
    public final void registerListener(DmcDiPushListener<?> listener) {
        if (delegate != null) {
            delegate.registerListener(listener);
        }
    }

    @Override
    public final void unregisterCallback(OnStartPushListener callback) {
        if (delegate != null) {
            delegate.unregisterCallback(callback);
        }
    }

    @Override
    public final void registerCallback(OnStartPushListener callback) {
        if (delegate != null) {
            delegate.registerCallback(callback);
        }
    }

    @Override
    public final void unregisterReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.unregisterReceiver(receiver);
        }
    }

    @Override
    public final void registerReceiver(BroadcastReceiver receiver) {
        if (delegate != null) {
            delegate.registerReceiver(receiver);
        }
    }

    @Override
    public final BigInteger sendMessage(MsgType msgType, Message protoBufObj) {
        if (delegate != null) {
            return delegate.sendMessage(msgType, protoBufObj);
        }
        // Returns null without sending anything when no implementation is installed, so callers
        // need a null check on the result.
        return null;
    }

    @Override
    public final BigInteger sendMessage(int msgType, Message protoBufObj) {
        if (delegate != null) {
            return delegate.sendMessage(msgType, protoBufObj);
        }
        return null;
    }

    @Override
    public final BigInteger sendMessage(int msgType, BinaryMsg pushMessage) {
        if (delegate != null) {
            return delegate.sendMessage(msgType, pushMessage);
        }
        return null;
    }

    @Override
    public final BigInteger sendMessage(int msgType, byte[] msg) {
        if (delegate != null) {
            return delegate.sendMessage(msgType, msg);
        }
        return null;
    }

    @Override
    public final void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    @Override
    public final void release() {
        if (delegate != null) {
            delegate.release();
        }
    }

    @Override
    public final boolean isConnected() {
        // Same pattern as isReady: false whenever no implementation is present.
        return delegate != null && delegate.isConnected();
    }

    @Override
    public final void dispatchIntent(Intent intent) {
        if (delegate != null) {
            delegate.dispatchIntent(intent);
        }
    }

    @Override
    public final void setUserId(String userId) {
        if (delegate != null) {
            delegate.setUserId(userId);
        }
    }

    @Override
    public final String getProperty(Context context, String key) {
        // The context and key go straight through; with no implementation the answer is null
        // whatever the key.
        if (delegate != null) {
            return delegate.getProperty(context, key);
        }
        return null;
    }

    @Override
    public final boolean isRunning() {
        return delegate != null && delegate.isRunning();
    }

    @Override
    public final void clearCache() {
        // Like the other void calls, a no-op when no implementation is installed.
        if (delegate != null) {
            delegate.clearCache();
        }
    }

    /**
     * Initialization-on-demand holder: INSTANCE is created when this nested class is first
     * touched, which only getInstance does.
     */
    private static final class Holder {

        static final PushServiceProxy INSTANCE = new PushServiceProxy();
    }
}
