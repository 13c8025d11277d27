/*
 * Tears down WebView instances before they are discarded. The plain variant pauses page media
 * through injected JavaScript, detaches the view from its parent and destroys it. The
 * FusionWebView variant runs that same sequence and then calls release. Each returns true when
 * given a view and false for null.
 */
package com.didi.sdk.foundation.hybrid.utils

import android.view.ViewGroup
import android.webkit.WebView

import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {

    companion object {

        @JvmStatic
        fun destroyWebView(view: WebView?): Boolean {
            return if (view != null) {
                view.let { wv ->
                    // pause every audio and video element on the page before tearing it down
                    wv.loadUrl("javascript:(function(){" +
                            "Array.prototype.slice.call(document.getElementsByTagName(\'audio\')).concat(Array.prototype.slice.call(document.getElementsByTagName(\'video\'))).forEach(function(av){" +
                            "try{av.pause();}catch(e){console.log(e.stack);}" +
                            "});" +
                            "})();")
                    // Focus is cleared and the view is detached before destroy(). The as? cast
                    // skips detaching when the parent is absent or is not a ViewGroup.
                    wv.clearFocus()
                    (wv.parent as? ViewGroup)?.removeView(wv)
                    wv.removeAllViews()
                    wv.destroy()
                }

                true
            } else false
        }

        @JvmStatic
        fun destroyFusionWebView(view: FusionWebView?): Boolean {
            return if (view != null) {
                view.let { fw ->
                    destroyWebView(fw)
                    // FusionWebView's own release runs only after the base WebView teardown has
                    // finished.
                    fw.release()
                }

                true
            } else false
        }

    }

}
