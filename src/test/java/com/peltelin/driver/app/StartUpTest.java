/*
 * Robolectric tests cover what the app sets up at start. These are the upgrade config and its
 * loading-dialog factory, the security SDK's location, style and URL callback, the hybrid web
 * service config, and the toggle-gated exit of a backgrounded process. They also cover the
 * grey-style flag, fetched from the back end and applied from the next launch, and a failed grey
 * request that counts as no grey. The back end's answers come from BackendServer, and pages are
 * opened through Launcher. leaveApp closes the pages after each test.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.didi.safety.god.manager.SafetyGodManager;
import com.didi.sdk.business.api.AbTestManager;
import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.api.UpgradeService;
import com.didi.sdk.business.api.WebPageService;
import com.didi.sdk.business.api.upgrade.UpgradeConfig;
import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.app.third.hybrid.HybridInitHelper;
import com.peltelin.driver.app.third.hybrid.HybridWebServiceInitConfig;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest;
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }

    @Test
    public void upgradeConfigHasTheHostAndADialogOnTheCurrentActivity() throws Exception {
        UpgradeConfig config = UpgradeService.getInstance().getUpgradeConfig();
        // The upgrade config must use the host constant from UpgradeInitHelper.
        assertEquals(UpgradeInitHelper.API_HOST, config.getHost());
        // With no activity in front yet, the dialog factory has nothing to attach to and returns
        // null.
        assertNull(config.getCustomLoadingDialogFactory().create());

        Activity home = Launcher.launch().get();
        Dialog dialog = config.getCustomLoadingDialogFactory().create();
        // The dialog's context is a ContextWrapper, so getBaseContext unwraps it to show that the
        // dialog is built on the home activity.
        assertSame(home, ((ContextWrapper) dialog.getContext()).getBaseContext());
        Launcher.closeAll();
        // Once the pages are closed, the factory returns null again instead of building a dialog
        // on a closed activity.
        assertNull(config.getCustomLoadingDialogFactory().create());
    }

    @Test
    public void securitySdkGetsTheLocationAndOpensPagesInTheWebService() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The shadow LocationManager delivers the GPS fix to registered listeners, and idling the
        // main looper runs the callbacks queued from it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // A tolerance of 1e-9 absorbs floating-point rounding between the fix and the provider's
        // copy.
        assertEquals(39.9, SafetyGodManager.getDataProvider().getLatitude(), 1e-9);
        assertEquals(116.4, SafetyGodManager.getDataProvider().getLongitude(), 1e-9);
        assertEquals(4, SafetyGodManager.getStyle());

        // The SDK's callback must open the URL as a view intent; getNextStartedActivity reads the
        // intent that the shadow application recorded.
        SafetyGodManager.getCallback().openUrl("https://security.service.example/verify");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://security.service.example/verify", opened.getDataString());

        HybridWebServiceInitConfig web = (HybridWebServiceInitConfig) WebPageService.getInstance().getInitConfig();
        assertTrue(web.getModeSettingService() instanceof HybridInitHelper.BizModeSettingService);
        // Two calls return the same online service object, so the config builds it once and keeps
        // it.
        assertSame(web.getOnlineService(), web.getOnlineService());
    }

    @Test
    public void backgroundedProcessExitsOnlyWhenTheToggleAllows() throws Exception {
        // ShadowProcess records kills by pid instead of ending the JVM, so wasKilled can be
        // checked afterwards.
        int pid = Process.myPid();
        leaveHomeInTheBackground();
        // With the toggle not yet on, backgrounding alone must not kill the process.
        assertFalse(ShadowProcess.wasKilled(pid));

        // the toggle server turns the toggle on; the app reads it at its next start
        BackendServer.get().setToggle("kfdriver_auto_kill_process", new JSONObject(
                "{\"allow\": true, \"params\": {\"api_level\": 34, \"min_time\": 2000}}"));
        Apollo.refresh();
        // The test waits until AbTestManager reports the toggle as allowed before backgrounding
        // again.
        Launcher.await("toggle not fetched", () -> AbTestManager.getInstance().getToggle("kfdriver_auto_kill_process").isAllowed());
        SecurityManager before = System.getSecurityManager();
        // checkExit throws so that a System.exit call after killProcess cannot end the test JVM;
        // the empty checkPermission allows every other action, including putting the old manager
        // back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            leaveHomeInTheBackground();
        } catch (SecurityException expected) {
            // exitProcess after killProcess
        } finally {
            // The previous security manager is restored whether or not the exit was attempted, so
            // later tests run without it.
            System.setSecurityManager(before);
        }
        // The kill must now have been recorded for this process.
        assertTrue(ShadowProcess.wasKilled(pid));
    }

    /**
     * Opens the home page, moves it through pause and stop as if the user left it, and idles the
     * main looper for three seconds. This gives any work the app schedules after the stop time to
     * run before the pages close.
     */
    private static void leaveHomeInTheBackground() throws Exception {
        ActivityController<Activity> home = Launcher.launch();
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Launcher.closeAll();
    }

    @Test
    public void greyFlagFromTheBackEndGreysOtherPagesFromTheNextLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the start's own request, answered "no grey", must not land after the one below
        Launcher.await("the start's grey flag not stored",
                () -> app.getSharedPreferences("grey_style", Context.MODE_PRIVATE).contains("enabled"));
        // From here the back end answers that grey style is needed.
        BackendServer.get().setGreyStyle(true);
        try {
            // Calling onCreate again repeats the app's start, which sends the grey-flag request
            // again and stores the new true answer.
            app.onCreate();
            Launcher.await("grey flag not stored",
                    () -> app.getSharedPreferences("grey_style", Context.MODE_PRIVATE).getBoolean("enabled", false));
            // A further start reads the stored true flag, since grey applies from the launch after
            // the one that stored it.
            app.onCreate();
            View home = Launcher.launch().get().getWindow().getDecorView();
            View page = Launcher.launch(PayFusionWebActivity.class, null).get().getWindow().getDecorView();
            // Another page now gets a hardware layer, while the home page keeps no layer.
            assertEquals(View.LAYER_TYPE_HARDWARE, page.getLayerType());
            assertEquals(View.LAYER_TYPE_NONE, home.getLayerType());
        } finally {
            // Resets the back end so later tests get "no grey" again.
            BackendServer.get().setGreyStyle(false);
        }
    }

    @Test
    public void greyRequestErrorCountsAsNo() throws Exception {
        String host = RequestEnvService.getInstance().getHost();
        // localhost port 1 is expected to refuse connections, so the grey request fails at the
        // network level.
        RequestEnvService.getInstance().setHost("http://localhost:1");
        CountDownLatch answered = new CountDownLatch(1);
        // The flag starts true, so it turns false only through onNoNeedApplyGreyStyle; a call to
        // the other callback would leave it true and fail the last assertion.
        AtomicBoolean grey = new AtomicBoolean(true);
        try {
            new DriverGreyStyleFlagRequest().request(new GreyStyleFlagRequest.Callback() {
                @Override
                public void onNeedApplyGreyStyle() {
                    answered.countDown();
                }

                @Override
                public void onNoNeedApplyGreyStyle() {
                    grey.set(false);
                    answered.countDown();
                }
            });
            assertTrue(answered.await(5, TimeUnit.SECONDS));
            assertFalse(grey.get());
        } finally {
            // Restores the real host so later tests reach the back end.
            RequestEnvService.getInstance().setHost(host);
        }
    }
}
