/*
 * Robolectric tests cover the dynamic-card engine as the app sets it up. They check which handler
 * each protocol maps to, card requests made through the engine and their results cached in
 * CasperCache, and the analytics log of a failed request. Other tests cover cards preloaded from
 * an earlier start, background reports from ActivityLifecycleManager, the error and loading view,
 * and the JS context's components. The request helper builds a CasperCardRequest for a group code
 * and hands it to the engine singleton, and results are observed by polling CasperCache through
 * Launcher.await.
 */
package com.peltelin.driver.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.didi.casper.core.R;
import com.didi.casper.core.base.protocol.CasperConfigProtocol;
import com.didi.casper.core.base.protocol.CasperServiceProtocol;
import com.didi.casper.core.dialog.CADialogErrorView;
import com.didi.casper.core.engine.CACasperSDKEngine;
import com.didi.casper.core.fragment.CasperFragment;
import com.didi.casper.core.loader.cache.CasperCache;
import com.didi.casper.core.model.CasperCardInfo;
import com.didi.casper.core.model.CasperCardRequest;
import com.didi.casper.core.network.api.CasperNetworkProtocol;
import com.didi.casper.hummermodule.HummerModule;
import com.didi.hummer.context.hundredsixtyonepwiyysc_2;
import com.didi.hummer.hundredsixtyonekfruizkyc.JsModuleRegistry;
import com.didi.sdk.business.api.RequestEnvService;
import com.lorretro.libdynamic.casper.KfCasperConfigImpl;
import com.lorretro.libdynamic.casper.KfCasperFragmentImpl;
import com.lorretro.libdynamic.casper.KfCasperNetworkImpl;
import com.lorretro.libdynamic.casper.KfCasperServiceImpl;
import com.lorretro.libdynamic.hundredsixtyonekfruizkyc.ActivityLifecycleManager;
import com.peltelin.driver.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicCardsTest {

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }


    /**
     * Asks the engine for one group's cards with the application as context; the result arrives
     * asynchronously in CasperCache.
     */
    private static void request(String groupCode) {
        CACasperSDKEngine.INSTANCE.execute(new CasperCardRequest(RuntimeEnvironment.getApplication(), new CasperCardInfo(groupCode)));
    }

    @Test
    public void handlersAreRegisteredByProtocolAndCardRequestsGoThroughThem() throws Exception {
        CACasperSDKEngine engine = CACasperSDKEngine.INSTANCE;
        // Each protocol must map to the app's own Kf implementation, which shows that the app
        // registered all four handlers.
        assertTrue(engine.handlerForProtocol(CasperServiceProtocol.class) instanceof KfCasperServiceImpl);
        assertTrue(engine.handlerForProtocol(CasperNetworkProtocol.class) instanceof KfCasperNetworkImpl);
        assertTrue(engine.handlerForProtocol(CasperFragment.class) instanceof KfCasperFragmentImpl);
        assertTrue(engine.handlerForProtocol(CasperConfigProtocol.class) instanceof KfCasperConfigImpl);
        // The start's request is for the empty group code and leaves "[]" in the cache; the test
        // waits for it so it does not overlap the steps below.
        Launcher.await("the start's card request", () -> "[]".equals(CasperCache.INSTANCE.getCards("")));

        // a page that comes up while the app is in front asks for the preview cards
        int requests = BackendServer.get().getCalls("casper/cards");
        Launcher.launch();
        // The call count for casper/cards must rise above the count taken before the launch.
        Launcher.await("the preview cards", () -> BackendServer.get().getCalls("casper/cards") > requests);

        BackendServer.get().publishCard("home", "weather");
        request("home");
        // String.valueOf turns a not-yet-cached null into "null", so the check keeps polling until
        // the weather card's id appears.
        Launcher.await("the home cards", () -> String.valueOf(CasperCache.INSTANCE.getCards("home")).contains("\"card_id\":\"weather\""));
    }

    @Test
    public void failedCardRequestIsReportedToAnalyticsAndKeepsTheCachedCards() throws Exception {
        BackendServer.get().publishCard("home", "weather");
        request("home");
        // A first successful fetch fills the cache, and the failure below must leave this value in
        // place.
        Launcher.await("the home cards", () -> CasperCache.INSTANCE.getCards("home") != null);
        String cached = CasperCache.INSTANCE.getCards("home");

        String host = RequestEnvService.getInstance().getHost();
        // localhost port 1 is expected to refuse connections, so the next card request fails.
        RequestEnvService.getInstance().setHost("http://localhost:1");
        try {
            request("home");
            // Analytics events show up in the Robolectric log under the OmegaSDK tag; the test
            // looks for a casper_card_request entry with success=false for group home.
            Launcher.await("the failure event", () -> ShadowLog.getLogsForTag("OmegaSDK").stream().anyMatch(log ->
                    log.msg.startsWith("casper_card_request") && log.msg.contains("success=false") && log.msg.contains("group_code=home")));
        } finally {
            // Restores the real host even if the wait times out.
            RequestEnvService.getInstance().setHost(host);
        }
        // The failed request must not overwrite or clear the cards cached before it.
        assertEquals(cached, CasperCache.INSTANCE.getCards("home"));
    }

    @Test
    public void cardsKeptByAnEarlierStartArePreloaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the kept card list for group order is on disk before the
        // restart reads it.
        app.getSharedPreferences("casper_cards", Context.MODE_PRIVATE).edit()
                .putString("order", "[{\"card_id\":\"tips\"}]").commit();
        // Calling onCreate repeats the app's start, which must load the kept cards into the cache.
        app.onCreate();
        Launcher.await("the kept cards", () -> CasperCache.INSTANCE.getCards("order") != null);
    }

    @Test
    public void backgroundedAppIsReportedToTheObserver() throws Exception {
        List<Boolean> reported = new ArrayList<>();
        // The observer records the background flag from each callback, and the assertions read
        // only the latest one.
        ActivityLifecycleManager.INSTANCE.init(RuntimeEnvironment.getApplication(), (stack, background) -> reported.add(background));
        ActivityController<Activity> home = Launcher.launch();
        assertFalse(reported.get(reported.size() - 1));

        // leaving the app on SDK 35: pause, stop, then save the instance state
        home.pause().stop().saveInstanceState(new Bundle());
        // After stop and saveInstanceState, the latest report must say the app is in the
        // background.
        assertTrue(reported.get(reported.size() - 1));

        home.restart().resume();
        // Coming back through restart and resume must report the foreground again.
        assertFalse(reported.get(reported.size() - 1));
    }

    @Test
    public void retryViewSwitchesBetweenErrorAndLoading() throws Exception {
        // The view is built on the launched activity's context so it can inflate its layout.
        CADialogErrorView view = new CADialogErrorView(Launcher.launch().get());
        view.showErrView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_view).getVisibility());
        // The hidden view is INVISIBLE rather than GONE, and only one of error and loading shows
        // at a time.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.loading_view).getVisibility());
        view.showLoading();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.error_view).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.loading_view).getVisibility());

        AtomicBoolean closed = new AtomicBoolean();
        view.setCloseDialogViewClickListener(v -> closed.set(true));
        // A click on the close view must reach the listener set just before.
        view.findViewById(R.id.close_dialog_view).performClick();
        assertTrue(closed.get());
    }

    @Test
    public void jsContextHoldsTheComponentsAndTheScript() {
        hundredsixtyonepwiyysc_2 context = HummerModule.getContext();
        Set<String> components = new HashSet<>();
        for (Object component : context.getComponents()) {
            components.add(component.getClass().getName());
        }
        // The list holds 14 components, and the set of their class names also has 14, so no
        // component class appears twice.
        assertEquals(14, context.getComponents().size());
        assertEquals(14, components.size());
        // The context's script map must hold JsModuleRegistry.SCRIPT under the name hummerx.js.
        assertEquals(JsModuleRegistry.SCRIPT, context.getScripts().get("hummerx.js"));
    }
}
