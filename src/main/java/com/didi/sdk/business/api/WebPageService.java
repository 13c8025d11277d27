/*
 * Opens a URL in whatever app handles viewing it. It also keeps the config passed to init for the
 * web container, and getInitConfig returns null until init is called.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages, and holds the business services that the app hands to the web container.
 */
public final class WebPageService {

    private static final WebPageService INSTANCE = new WebPageService();

    private WebServiceInitConfig initConfig;

    private WebPageService() {
    }

    public static WebPageService getInstance() {
        return INSTANCE;
    }

    public void init(WebServiceInitConfig config) {
        initConfig = config;
    }

    public WebServiceInitConfig getInitConfig() {
        return initConfig;
    }

    public void open(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires NEW_TASK when an activity is started from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
