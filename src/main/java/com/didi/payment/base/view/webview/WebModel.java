package com.didi.payment.base.view.webview;

import java.io.Serializable;

/**
 * The page that a payment web screen shows: its address and title.
 */
public class WebModel implements Serializable {

    /**
     * Kept fixed so a model put into an intent extra reads back as the same class.
     */
    private static final long serialVersionUID = 1L;

    public final String url;
    public final String title;

    public WebModel(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
