package com.didi.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.bean.ModuleInfo;
import com.didi.mait.sdk.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc.CrashHandler;
import com.didi.mait.sdk.hundredsixtyonepwiyysc.hundredsixtyonepwiyysc.CrashHandlerInstaller;
import com.didi.mait.sdk.hundredsixtyonernfcaeyv.EngineStat;
import com.didi.mait.sdk.hundredsixtyonernfcaeyv.EventRouter;
import com.didi.mait.sdk.hundredsixtyonernfcaeyv.EventTracker;
import com.didi.mait.sdk.installer.ModuleState;
import com.didi.mait.sdk.installer.ModuleTask;
import com.didi.mait.sdk.installer.TaskListener;
import com.didi.safety.shannon.image.EventReporter;
import com.didi.safety.shannon.image.ImageCompressor;
import com.didi.tools.jvmti.util.DeviceKtKt;
import com.didi.tools.performance.config.ApolloConfig;
import com.didi.tools.performance.safety.SafetyMode;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.Launcher;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * The application Robolectric built from the manifest, used as the Context for SDK calls and
     * for the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void leaveApp() {
        // Launcher keeps launched controllers in a static list, so without this the screens of one
        // test would still be open when the next test starts.
        Launcher.closeAll();
    }


    /**
     * True when any message logged under the tag contains the text as a substring, so a tag name
     * or event id somewhere inside a longer line is enough.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void crashHookChainsToThePreviousHandler() {
        // The default handler is already a CrashHandler before the test changes anything.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        List<Throwable> previous = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previous.add(e));
        // Installing again after the recording handler is set makes that recorder the handler
        // CrashHandler passes crashes on to.
        CrashHandlerInstaller.install();
        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // The same exception object must arrive exactly once at the previous handler.
        assertEquals(List.of(crash), previous);
    }

    @Test
    public void launchCostIsReportedFromTheStartAfterTheMonitorSwitchedOn() throws Exception {
        BackendServer.get().setToggle("app_speed_monitor",
                new JSONObject("{\"allow\": true, \"params\": {\"is_launch_speed_enable\": \"1\"}}"));
        Apollo.refresh();
        Launcher.await("toggle not fetched", ApolloConfig::isLaunchSpeedEnable);
        // Runs main-looper tasks due within 10 s of fake time, so work the app posted with a delay
        // has run before the first launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // the switch saved by this start counts from the next one
        Launcher.launch();
        shadowOf(Looper.getMainLooper()).idle();
        // No launch cost is reported on the first start after the switch was fetched.
        assertFalse(logged("OmegaSDK", "tech_app_launch_cost"));
        // The second launch reports only after SafetyMode has been initialized with the
        // application.
        SafetyMode.getInstance().initialize(app);
        Launcher.launch();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("OmegaSDK", "tech_app_launch_cost"));
    }

    @Test
    public void coverageAgentRunsOnlyWhereTheToggleAllows() throws Exception {
        String abi = Build.SUPPORTED_ABIS[0];
        // Before the toggle is set, the check fails for these arguments.
        assertFalse(DeviceKtKt.permissionCheck(21, 99, abi, app));
        BackendServer.get().setToggle("kfdriver_ability_coverage", new JSONObject("{\"allow\": true}"));
        Apollo.refresh();
        // With allow true, the same arguments pass; this doubles as the wait for the fetch.
        Launcher.await("toggle not fetched", () -> DeviceKtKt.permissionCheck(21, 99, abi, app));
        // Changing only the second argument from 99 to 22 makes the check fail even though the
        // toggle allows it.
        assertFalse(DeviceKtKt.permissionCheck(21, 22, abi, app));
        // an app version that the agent has covered already
        Launcher.toggles("{\"kfdriver_ability_coverage\": {\"allow\": true, \"params\": {\"class_info\": \"0.9, 1.0\"}}}");
        // Launcher.toggles waits until the class_info param is fetched, so this failure comes from
        // the param, not from a stale toggle.
        assertFalse(DeviceKtKt.permissionCheck(21, 99, abi, app));
    }

    @Test
    public void moduleInstallsFromTheServerOrFailsWithoutInstalledState() throws Exception {
        BackendServer.get().publishModule("map-key", "index.js", "hello()");
        // Holds a ModuleInfo for each install and a boxed error code for each failure, in callback
        // order.
        List<Object> results = new ArrayList<>();
        TaskListener listener = new TaskListener() {
            public void onDownloadStart() {
            }

            public void onProgress(float progress) {
            }

            public void onInstalled(ModuleInfo info) {
                results.add(info);
            }

            public void onError(int code) {
                results.add(code);
            }
        };
        // The count taken before the install lets the later wait tell a new install report apart
        // from reports made at app start.
        int stats = BackendServer.get().getCalls("golden/stat");
        ModuleTask task = Mait.install(config("map", "map-key", ""), listener).get(0);
        Launcher.await("not installed", () -> !results.isEmpty());
        ModuleInfo info = (ModuleInfo) results.get(0);
        // The installed directory must hold the file exactly as it was published.
        assertEquals("hello()", new String(Files.readAllBytes(new File(info.installDir, "index.js").toPath())));
        assertEquals(ModuleState.STATE_INSTALLED, task.getState());
        // The stat report can arrive after onInstalled, so it is awaited on its own.
        Launcher.await("install not reported", () -> BackendServer.get().getCalls("golden/stat") > stats);

        // The same key again, but with a 32-hex md5; the test expects a download error instead of
        // an installed module.
        ModuleTask broken = Mait.install(config("nav", "map-key", "0123456789abcdef0123456789abcdef"), listener).get(0);
        Launcher.await("no result", () -> results.size() == 2);
        assertEquals(ModuleTask.ErrorCode.ERROR_DOWNLOAD, results.get(1));
        assertNotEquals(ModuleState.STATE_INSTALLED, broken.getState());
    }

    /**
     * Builds a one-module config; the id is the name's hash, so "map" and "nav" get different ids,
     * and the version is always "1.0".
     */
    private static BundleConfig config(String name, String key, String md5) {
        BundleConfig.Module module = new BundleConfig.Module();
        module.id = name.hashCode();
        module.moduleName = name;
        module.version = "1.0";
        module.key = key;
        module.md5 = md5;
        BundleConfig config = new BundleConfig();
        config.modules.add(module);
        return config;
    }

    @Test
    public void moduleEventsReachTheRouterListenerAndAnalytics() {
        Map<String, Object> heard = new HashMap<>();
        // Every event routed for "test-app" adds its params to the map.
        EventRouter.register("test-app", (event, params) -> heard.putAll(params));
        EventTracker.trackLoad("test-app", "https://m.service.example/index.js", true, true, 12);
        // Of the two crash flags, only is_last_sdk_crash reaches the listener.
        assertEquals(true, heard.get("is_last_sdk_crash"));
        assertFalse(heard.containsKey("is_last_app_crash"));
        EngineStat.reportDownloadBundle("test-app", "Map", false, -3, 40);
        // The download report is logged under the OmegaSDK tag, and the SDK's init event under the
        // Mait tag.
        assertTrue(logged("OmegaSDK", "DOWNLOAD_BUNDLE"));
        assertTrue(logged("Mait", "tech_mait_sdk_init"));
    }

    @Test
    public void safetyImageIsScaledRotatedAndReported() throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 1200x900 bitmap stored as JPEG at quality 90.
        Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        File photo = new File(app.getCacheDir(), "photo.jpg");
        assertEquals(photo, ImageCompressor.saveCompressedImage(app, jpeg.toByteArray(), 90, photo));
        // a 4:3 photo keeps its proportions: 960x720, then turned upright
        Bitmap saved = BitmapFactory.decodeFile(photo.getPath());
        // Scaling by 0.8 turns 1200x900 into 960x720, and the rotation swaps these into width 720,
        // height 960.
        assertEquals(720, saved.getWidth());
        assertEquals(960, saved.getHeight());
        // a photo that can't be written is not given back
        assertNull(ImageCompressor.saveCompressedImage(app, jpeg.toByteArray(), 0, new File(app.getCacheDir(), "gone/photo.jpg")));
        EventReporter.report(EventReporter.EVENT_ID_101001);
        // The event id shows up in the analytics log line.
        assertTrue(logged("OmegaSDK", "101001"));
    }
}
