package com.didi.payment.base.view.webview;

import android.app.Activity;
import android.os.Bundle;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.sdk.foundation.hybrid.utils.WebViewUtils;

/**
 * The payment module's web screen: shows the page of the {@link WebModel} in its "WEB_MODEL"
 * extra, under its title, in the web container, whose exported modules the page may call.
 */
public class PayFusionWebActivity extends Activity implements HybridableContainer {

    private FusionWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no such extra; the screen then shows an empty web view under
        // the activity's default title.
        WebModel model = (WebModel) getIntent().getSerializableExtra("WEB_MODEL");
        webView = new FusionWebView(this);
        setContentView(webView);
        if (model != null) {
            setTitle(model.title);
            webView.loadUrl(model.url);
        }
    }

    /**
     * The container's modules reach the hosting activity through this, so it must return this
     * screen itself.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The web view holds this activity as its context; releasing it here keeps it from
        // outliving the screen.
        WebViewUtils.destroyFusionWebView(webView);
        super.onDestroy();
    }
}
