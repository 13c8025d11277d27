package com.kf.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.didi.onehybrid.container.FusionWebView;
import com.didi.payment.base.model.WebPageParams;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.web.WebLauncher;
import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didichuxing.foundation.rpc.hundredsixtyonepobovtx;
import com.google.gson.Gson;
import com.kf.universal.auth.api.verify.VerifyApi;
import com.kf.universal.auth.api.verify.VerifyApiImpl;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.http.callback.HttpCallback;
import com.kf.universal.base.http.callback.PayServiceCallback;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.http.model.Error;
import com.kf.universal.pay.onecar.R;
import com.peltelin.driver.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * The manifest's application, used as the Context for the API, HttpCallback and string
     * lookups.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void leaveApp() {
        // Signing out comes before closing the screens, so the next test starts signed out.
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    /**
     * What the RPC callback heard, waiting for it on the main looper; it must come on the main
     * thread.
     */
    private static Object answer(Consumer<hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<Object>> call) throws InterruptedException {
        // Only the first entry is returned; later replies are ignored.
        List<Object> heard = new ArrayList<>();
        call.accept(new hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<Object>() {
            @Override
            public void onSuccess(Object response) {
                // A reply off the main thread is replaced by a marker string, so the caller's cast
                // to a bean fails with ClassCastException.
                heard.add(Looper.myLooper() == Looper.getMainLooper() ? response : "off the main thread");
            }

            @Override
            public void onFailure(IOException e) {
                // The IOException itself is kept, so a test can read its message.
                heard.add(e);
            }
        });
        // Fails with "no answer" if nothing arrives within Launcher.await's 5 s.
        Launcher.await("no answer", () -> !heard.isEmpty());
        return heard.get(0);
    }

    /**
     * Casts a raw callback to whatever generic type an API method wants; the object is the same,
     * so replies still reach answer's recorder.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<T> typed(hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2 callback) {
        return callback;
    }

    @Test
    public void verifyCallsReachThePayServerAndItsRepliesTheCallback() throws Exception {
        // Signs in through the login screen; the session's ticket is then passed as the explicit
        // token.
        Launcher.signIn("13800000012");
        VerifyApi api = new VerifyApiImpl(app);
        String token = UserSession.getInstance().getTicket();

        BindUrlBean bound = (BindUrlBean) answer(cb -> api.bindChannel(7, token, typed(cb)));
        assertEquals(7, bound.data.channel_id);
        assertTrue(bound.data.bind_url.endsWith("channel_id=7"));
        VerifyBean channels = (VerifyBean) answer(cb -> api.queryChannelList("driver", token, 3, true, 100, typed(cb)));
        assertEquals(1, channels.data.channels.size());
        assertFalse(channels.data.channels.get(0).verified);
        // The server received price and showIdentify as the strings "100" and "true".
        assertEquals("100", BackendServer.get().getLastParams("web_wallet/passenger/pay/v2/channel/list").get("price"));
        assertEquals("true", BackendServer.get().getLastParams("web_wallet/passenger/pay/v2/channel/list").get("showIdentify"));
        // the token of verifyIdentityV2 is the signed-in driver's, from the public parameters
        assertFalse(((IdentityBean) answer(cb -> api.verifyIdentityV2(7, 3, typed(cb)))).data.verified);
        IdentityBean verified = (IdentityBean) answer(cb -> api.verifyIdentity(7, token, 3, VerifyApiImpl.OP_TYPE_AUTH_CODE, "auth-1", typed(cb)));
        assertTrue(verified.data.verified);
        assertTrue(((IdentityBean) answer(cb -> api.verifyIdentityV2(7, 3, typed(cb)))).data.verified);
        // The no-argument overload also returns a VerifyBean.
        assertTrue(answer(cb -> api.queryChannelList(typed(cb))) instanceof VerifyBean);
        assertNotNull(((UnionIdBean) answer(cb -> api.code2UnionId("wx-app", "c0de", typed(cb)))).data.union_id);

        // without a sign-in the pay server refuses, and the callback hears of the failure
        DriverLoginSdk.logout();
        Object refused = answer(cb -> api.verifyIdentityV2(7, 3, typed(cb)));
        // The assertion message shows what was heard if it was not an IOException mentioning 400.
        assertTrue(String.valueOf(refused), refused instanceof IOException && ((IOException) refused).getMessage().contains("400"));
        // Exactly two hits: one for each queryChannelList overload; the verify and union-id calls
        // do not use this path.
        assertEquals(2, BackendServer.get().getCalls("web_wallet/passenger/pay/v2/channel/list"));
    }

    @Test
    public void httpCallbackTellsTheCallerOnceOfTheReplyOrItsFailure() {
        List<Object> heard = new ArrayList<>();
        // Parses each reply's data into an Identity and passes it to the PayServiceCallback.
        HttpCallback<IdentityBean.Identity> http = new HttpCallback<>(app, IdentityBean.Identity.class, new PayServiceCallback<IdentityBean.Identity>() {
            @Override
            public void onSuccess(IdentityBean.Identity result) {
                heard.add(result);
                // An unverified result throws from the caller's own code, standing in for a bug in
                // the caller.
                if (!result.verified) throw new IllegalStateException("the caller's own fault");
            }

            @Override
            public void onFail(Error error) {
                heard.add(error.errno + " " + error.errmsg);
            }
        });
        Gson gson = new Gson();
        // errno 0 leads to onSuccess with the data parsed, here channel 7.
        http.onSuccess(gson.fromJson("{\"errno\":0,\"data\":{\"channel_id\":7,\"verified\":true}}", BaseResponse.class));
        assertEquals(7, ((IdentityBean.Identity) heard.get(0)).channel_id);
        http.onSuccess(gson.fromJson("{\"errno\":1001,\"errmsg\":\"no such channel\"}", BaseResponse.class));
        http.onFailure(new IOException("timeout"));
        // A server error keeps its errno and errmsg; a transport failure becomes errno -1 with the
        // universal_net_failed text.
        assertEquals(List.of("1001 no such channel", "-1 " + app.getString(R.string.universal_net_failed)), heard.subList(1, 3));
        // Cleared so the count below covers only the next reply.
        heard.clear();
        try {
            // Without "verified", Gson leaves the field false, so the caller's onSuccess throws.
            http.onSuccess(gson.fromJson("{\"errno\":0,\"data\":{\"channel_id\":7}}", BaseResponse.class));
        } catch (IllegalStateException callersOwn) {
            // not a failure of the reply
        }
        // Only the Identity is recorded: whether or not the exception comes back out, the caller's
        // own exception is never reported again through onFail.
        assertEquals(1, heard.size());
    }

    private static PayFusionWebActivity openPage(String url) throws Exception {
        Activity home = Launcher.launch().get();
        WebPageParams params = new WebPageParams();
        params.url = url;
        params.title = "Coupons";
        // WebLauncher only starts an intent from the home screen; the page is built from it below.
        WebLauncher.launch(home, params);
        Intent intent;
        // Skips intents started for other screens until one targets PayFusionWebActivity.
        do {
            intent = shadowOf(home).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(PayFusionWebActivity.class.getName()));
        return Launcher.launch(PayFusionWebActivity.class, intent).get();
    }

    private static WebView webView(Activity page) {
        // Takes the first child of the content frame to be the page's WebView.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void thePayWebPageOpensWithItsModel() throws Exception {
        String url = RequestEnvService.getInstance().getHost() + "/pay/coupons";
        PayFusionWebActivity page = openPage(url);
        assertEquals("Coupons", page.getTitle());
        // The page loads the URL from its params unchanged.
        assertEquals(url, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void thePayHybridModuleAnswersThePagesCall() throws Exception {
        PayFusionWebActivity page = openPage(RequestEnvService.getInstance().getHost() + "/pay/coupons");
        // The object registered as the "Fusion" JavaScript interface, called here as the page's
        // script would call it.
        FusionWebView.Bridge bridge = (FusionWebView.Bridge) shadowOf(webView(page)).getJavascriptInterface("Fusion");
        bridge.invoke("PayHybridModule", "selectedCoupon", "{\"coupon_id\":\"c42\",\"select_best_combination\":1}");
        // Runs the work the bridge call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("c42", shadowOf(page).getResultIntent().getStringExtra("para_coupons_select"));
        // The numeric JSON 1 arrives as an int extra, not a string.
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("para_select_best_combination", 0));
    }
}
