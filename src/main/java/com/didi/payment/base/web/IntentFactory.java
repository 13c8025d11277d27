/*
 * Turns a WebModel into the Intent that WebLauncher starts for a web page.
 */
package com.didi.payment.base.web;

import android.content.Intent;

import com.didi.payment.base.view.webview.WebModel;

public interface IntentFactory {

    Intent create(WebModel webModel);

}
