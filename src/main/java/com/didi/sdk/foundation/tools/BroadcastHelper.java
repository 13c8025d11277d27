/*
 * Sends and receives broadcasts inside the app through the application context from
 * ContextProviderService. Every send pins the intent to the app's own package. On Android 13 and
 * later, receivers are registered with RECEIVER_NOT_EXPORTED. The ordered form can add a final
 * receiver that runs once all the others have had the broadcast.
 */
package com.didi.sdk.foundation.tools;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.didi.sdk.business.api.ContextProviderService;

import java.util.function.Consumer;

/**
 * Broadcasts inside the app: sent to its own package, received by receivers not exported.
 */
public final class BroadcastHelper {

    private BroadcastHelper() {
    }

    /**
     * With no actions the filter matches nothing. The return value is a matching sticky intent or
     * null, as Context.registerReceiver gives it.
     */
    public static Intent registerReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        Context context = ContextProviderService.getInstance().getAppContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }

    public static Intent register(BroadcastReceiver receiver, String... actions) {
        return registerReceiver(receiver, actions);
    }

    /**
     * Android throws IllegalArgumentException for a receiver that is not registered.
     */
    public static void unregister(BroadcastReceiver receiver) {
        ContextProviderService.getInstance().getAppContext().unregisterReceiver(receiver);
    }

    public static void sendBroadcast(Intent intent) {
        Context context = ContextProviderService.getInstance().getAppContext();
        // setPackage changes the caller's intent too and overrides any package set on it earlier,
        // including one set by the extras filler.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    /**
     * @param extras fills in the intent's extras
     */
    public static void sendBroadcast(String action, Consumer<Intent> extras) {
        Intent intent = new Intent(action);
        extras.accept(intent);
        sendBroadcast(intent);
    }

    /**
     * Delivered to one receiver after another, in the order of their priority.
     */
    public static void sendOrderedBroadcast(String action, Consumer<Intent> extras) {
        sendOrderedBroadcast(action, extras, null);
    }

    /**
     * @param done runs on the main thread once every receiver has had the broadcast, or null
     */
    public static void sendOrderedBroadcast(String action, Consumer<Intent> extras, Runnable done) {
        Context context = ContextProviderService.getInstance().getAppContext();
        // Here the package is set before the extras filler runs, unlike the plain send, so the
        // filler can still change it.
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        extras.accept(intent);
        BroadcastReceiver last = done == null ? null : new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                done.run();
            }
        };
        // A null scheduler runs the final receiver on the main thread. The result code starts at
        // RESULT_OK, with no initial data or extras.
        context.sendOrderedBroadcast(intent, null, last, null, Activity.RESULT_OK, null, null);
    }
}
