/*
 * Declares the push module's contract: connection lifecycle, status, mute and background flags,
 * registration of several kinds of handlers, listeners and receivers, and sending payloads that
 * return a BigInteger. Callers reach an implementation through PushServiceProxy, which looks one
 * up by this interface. The interface also carries one shared Config instance and a set of integer
 * codes.
 */
package com.didi.sdk.business.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.dpush.DpushHandler;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didi.sdk.tpush.TpushHandler;
import com.didichuxing.foundation.spi.annotation.ServiceInterface;
import com.squareup.wire.Message;

import java.math.BigInteger;

/**
 * The annotation marks this type as a service interface for the SPI loader, which PushServiceProxy
 * queries with PushService.class.
 */
@ServiceInterface
public interface PushService {

    /**
     * Where and as whom the push module asks for a new push ticket; the push service sets it.
     */
    Config config = new Config();

    void setBackground(boolean isBackground);

    PushStatus getStatus();

    void connect();

    void reconnect();

    void setMuted(boolean isMuted);

    void stop();

    boolean isReady();

    void start();

    void sync();

    void heartbeat();

    void disconnect();

    void setStatus(PushStatus status);

    void unregisterPushHandler(PushHandler handler);

    void registerPushHandler(PushHandler handler);

    void unregisterDpushHandler(DpushHandler handler);

    void registerDpushHandler(DpushHandler handler);

    void unregisterTpushHandler(TpushHandler handler);

    void registerTpushHandler(TpushHandler handler);

    void unregisterListener(DmcDiPushListener<?> listener);

    void registerListener(DmcDiPushListener<?> listener);

    void unregisterCallback(OnStartPushListener callback);

    void registerCallback(OnStartPushListener callback);

    void unregisterReceiver(BroadcastReceiver receiver);

    void registerReceiver(BroadcastReceiver receiver);

    /**
     * The four sendMessage overloads differ only in how the payload is given: a protobuf message
     * keyed by MsgType or by int, a BinaryMsg, or raw bytes.
     */
    BigInteger sendMessage(MsgType msgType, Message protoBufObj);

    BigInteger sendMessage(int msgType, Message protoBufObj);

    BigInteger sendMessage(int msgType, BinaryMsg pushMessage);

    BigInteger sendMessage(int msgType, byte[] msg);

    void pause();

    void release();

    boolean isConnected();

    void dispatchIntent(Intent intent);

    void setUserId(String userId);

    String getProperty(Context context, String key);

    boolean isRunning();

    void clearCache();

    final class Config {
        /**
         * Each field starts as an empty string and is volatile, so a value written on one thread
         * is seen by readers on others. Because interface fields are static and final, config is a
         * single instance whose reference never changes; only these fields do.
         */
        public volatile String host = "";
        public volatile String appId = "";
        public volatile String ticket = "";
    }

    /**
     * Named integer codes; as interface fields they are public static final constants, and each
     * name carries its own value.
     */
    interface Code {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_13 = 13;
        int CODE_22 = 22;
        int CODE_35 = 35;
        int CODE_54 = 54;
        int CODE_111 = 111;
        int CODE_114 = 114;
        int CODE_202 = 202;
        int CODE_301 = 301;
        int CODE_303 = 303;
        int CODE_2000 = 2000;
        int CODE_2001 = 2001;
        int CODE_2002 = 2002;
        int CODE_2050 = 2050;
        int CODE_2051 = 2051;
        int CODE_2060 = 2060;
        int CODE_2070 = 2070;
        int CODE_2071 = 2071;
        int CODE_2072 = 2072;
        int CODE_2073 = 2073;
        int CODE_2074 = 2074;
        int CODE_2075 = 2075;
        int CODE_2076 = 2076;
        int CODE_2089 = 2089;
        int CODE_3 = 3;
        int CODE_4 = 4;
    }
}
