package com.didi.onehybrid.container;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.business.ConstantsKt;
import com.didi.onehybrid.jsbridge.hundredsixtyonekfruizkyc;
import com.didi.onehybrid.jsbridge.hundredsixtyonezwznsb;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the web container library's web view (the library can't be had here), over
 * Android's WebView. The app exports its native modules by name; a page calls one through the
 * script interface {@code Fusion.invoke(module, function, argsJson)}, and the call runs on the
 * main thread in this view's instance of the module, on the method marked with that function's
 * name. The view's context is the page's {@link HybridableContainer}.
 */
public class FusionWebView extends WebView {

    private static final String TAG = "FusionWebView";
    private static final Map<String, Class<? extends BaseHybridModule>> EXPORTED = new ConcurrentHashMap<>();

    private final Map<String, BaseHybridModule> modules = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public FusionWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUserAgentString(getSettings().getUserAgentString() + " " + ConstantsKt.USER_AGENT);
        addJavascriptInterface(new Bridge(), "Fusion");
    }

    /**
     * Makes the module callable by pages under its name, in every web view.
     */
    public static void export(String name, Class<? extends BaseHybridModule> module) {
        EXPORTED.put(name, module);
    }

    /**
     * Lets go of this view's modules; a later call makes them anew.
     */
    public void release() {
        modules.clear();
    }

    /**
     * What pages call.
     */
    public final class Bridge {
        @JavascriptInterface
        public void invoke(String module, String function, String args) {
            main.post(() -> call(module, function, args));
        }
    }

    private void call(String name, String function, String args) {
        try {
            BaseHybridModule module = modules.get(name);
            Class<? extends BaseHybridModule> type = EXPORTED.get(name);
            if (module == null && type != null) {
                module = type.getConstructor(HybridableContainer.class).newInstance((HybridableContainer) getContext());
                modules.put(name, module);
            }
            if (module == null) {
                Log.w(TAG, "no module " + name);
                return;
            }
            for (Method method : module.getClass().getMethods()) {
                hundredsixtyonezwznsb mark = method.getAnnotation(hundredsixtyonezwznsb.class);
                if (mark != null && mark.hundredsixtyonepwiyysc().equals(function)) {
                    method.invoke(module, new JSONObject(args == null || args.isEmpty() ? "{}" : args),
                            new hundredsixtyonekfruizkyc() {
                            });
                    return;
                }
            }
            Log.w(TAG, "no function " + name + "." + function);
        } catch (Exception e) {
            Log.e(TAG, "call of " + name + "." + function + " failed", e);
        }
    }
}
