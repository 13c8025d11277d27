/*
 * Opens a web page described by WebPageParams. The only state is a static IntentFactory that
 * setIntentFactory stores, shared by every launch call until it is replaced.
 */
package com.didi.payment.base.web;

import android.content.Context;
import android.content.Intent;

import com.didi.payment.base.model.WebPageParams;
import com.didi.payment.base.proxy.PayProxy;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;

public class WebLauncher {

    /**
     * Stays null until setIntentFactory runs; setting it back to null restores the proxy and
     * activity fallbacks.
     */
    private static IntentFactory intentFactory;

    // Prefers the registered intent factory, then the global web proxy, then the built-in web activity.
    public static void launch(final Context context, final WebPageParams params) {
        if (intentFactory != null) {
            // Only url and title reach the factory; other WebPageParams fields are not passed on.
            context.startActivity(intentFactory.create(
                    new WebModel(params.url, params.title)));
        } else {
            if (PayProxy.getWebProxy() != null) {
                // Unlike the other branches, the proxy receives the full params object.
                PayProxy.getWebProxy().openWeb(params);
            } else {
                Intent intent = new Intent(context, PayFusionWebActivity.class);
                // The built-in activity gets the url and title under the WEB_MODEL extra key.
                intent.putExtra("WEB_MODEL", new WebModel(
                        params.url, params.title));

                context.startActivity(intent);
            }
        }
    }

    public static void setIntentFactory(IntentFactory intentFactory) {
        WebLauncher.intentFactory = intentFactory;
    }
}
