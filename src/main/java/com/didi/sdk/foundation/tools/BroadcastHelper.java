package com.didi.sdk.foundation.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.didi.sdk.business.api.ContextProviderService;

/**
 * Broadcasts inside the app: sent to its own package, received by receivers not exported.
 */
public final class BroadcastHelper {

    private BroadcastHelper() {
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        Context context = ContextProviderService.getInstance().getAppContext();
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }

    public static void sendBroadcast(Intent intent) {
        Context context = ContextProviderService.getInstance().getAppContext();
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
