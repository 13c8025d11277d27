/*
 * Robolectric tests check that several SDK modules are wired into the app and work together with
 * the test BackendServer. The modules covered are the tracker key-value store, the bounded queue,
 * the download provider and engine polling, executor pools sized from a saved toggle, and the
 * comment and vote RPC services. The last test checks the DNS settings given to the net layer and
 * the scene of the home page. The private rpc helper turns each callback-style RPC into a blocking
 * call by polling with Launcher.await. After each test, leaveApp calls Launcher.closeAll so that
 * one test's launched pages do not carry into the next.
 */
package com.peltelin.driver.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;

import com.didi.sdk.app.scene.SceneManager;
import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.keyreport.userexp.UserExpCarCircleServiceLocator;
import com.didi.sdk.keyreport.userexp.UserExpCommentServiceLocator;
import com.didi.sdk.keyreport.userexp.UserParticipationServiceLocator;
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult;
import com.didi.sdk.keyreport.userexp.entry.ExpGreatRequest;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentEntry;
import com.didi.sdk.keyreport.userexp.entry.ExpPostCommentRequest;
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail;
import com.didi.sdk.netintegration.basecore.NetIntegration;
import com.didi.sdk.the_one_executors.TheOneExecutors;
import com.didi.sdk.the_one_executors.config.ConfigManager;
import com.didi.sdk.the_one_executors.job.Call;
import com.didi.sdk.the_one_executors.job.Job;
import com.didi.sdk.the_one_executors.job.TheOneCallable;
import com.didi.sdk.the_one_executors.job.TheOneJob;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.didichuxing.pkg.download.PkgDownloadEngine;
import com.didichuxing.pkg.download.config.DownloadProvider;
import com.didichuxing.tracklib.hundredsixtyonegkqjka.KvUtils;
import com.didichuxing.tracklib.hundredsixtyonepwiyysc.BoundedQueue;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.app.third.httpdns.DriverHttpDnsConfig;
import com.peltelin.driver.app.third.scene.DriverSceneRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * The Robolectric runner lets Android types such as Rect, Looper and Application run on the JVM
 * inside each test.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkModulesTest {

    @After
    public void leaveApp() {
        // Runs after every test, including failed ones, so pages opened by Launcher.launch in one
        // test do not stay open for the next.
        Launcher.closeAll();
    }

    @Test
    public void trackerStoreKeepsBytesAndParcelables() {
        // Both a raw byte array and a Parcelable go through the store and must come back equal;
        // Rect equality compares its four coordinates, so a fresh Rect(1, 2, 3, 4) matches.
        KvUtils.putBytes("bytes", new byte[]{1, 2, 3});
        KvUtils.putParcelable("rect", new Rect(1, 2, 3, 4));
        assertArrayEquals(new byte[]{1, 2, 3}, KvUtils.getBytes("bytes"));
        assertEquals(new Rect(1, 2, 3, 4), KvUtils.getParcelable("rect", Rect.class));
        // After remove, the lookup must give null rather than the stale rectangle.
        KvUtils.remove("rect");
        assertNull(KvUtils.getParcelable("rect", Rect.class));
    }

    /**
     * The timeout fails the test instead of hanging if add blocks or loops once the queue is at
     * capacity.
     */
    @Test(timeout = 5000)
    public void queueDropsItsOldestPastCapacity() {
        List<String> evicted = new ArrayList<>();
        // Capacity 2 with an eviction callback: adding a, b and c pushes out a, leaving snapshot
        // [b, c] and evicted [a].
        BoundedQueue<String> queue = new BoundedQueue<>(2, evicted::add);
        for (String item : new String[]{"a", "b", "c"}) queue.add(item);
        assertEquals(Arrays.asList("b", "c"), queue.snapshot());
        assertEquals(Arrays.asList("a"), evicted);

        // A capacity of 0 is taken as no limit: three adds leave a size of 3.
        BoundedQueue<String> unbounded = new BoundedQueue<>(0);
        for (String item : new String[]{"a", "b", "c"}) unbounded.add(item);
        assertEquals(3, unbounded.size());
    }

    @Test
    public void downloadProviderIsFoundAndTheEnginePollsWithIt() throws Exception {
        // The provider comes from the imported SPI ServiceLoader rather than java.util's, so this
        // checks that the app registered a DownloadProvider implementation.
        DownloadProvider provider = ServiceLoader.load(DownloadProvider.class).get();
        assertSame(RuntimeEnvironment.getApplication(), provider.getApplication());
        // Once NetClient.getHost resolves it, the update host must equal the host
        // RequestEnvService points at, so the engine polls the same server as the rest of the app.
        assertEquals(RequestEnvService.getInstance().getHost(), NetClient.getHost(provider.getUpdateHost()));
        assertEquals(Integer.valueOf(60), provider.pollInterval());

        BackendServer.get().publishOfflinePackage("map-tiles", 1);
        // Version 1 must arrive without any clock advance, from the engine's first poll.
        Launcher.await("first package not polled", () -> Integer.valueOf(1).equals(PkgDownloadEngine.getPackages().get("map-tiles")));
        BackendServer.get().publishOfflinePackage("map-tiles", 2);
        // Advancing the main looper by 60 seconds, the pollInterval asserted above, lets the next
        // scheduled poll run and pick up version 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Launcher.await("update not polled", () -> Integer.valueOf(2).equals(PkgDownloadEngine.getPackages().get("map-tiles")));
    }

    @Test
    public void executorPoolsFollowTheSavedToggle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The toggle carries cpuCoreOpt 3 and ioMaxSize 7; Apollo.refresh below makes the client
        // fetch it from the backend.
        BackendServer.get().setToggle(ConfigManager.SP_CONFIG_NAME, new JSONObject()
                .put("allow", true).put("params", new JSONObject().put("cpuCoreOpt", 3).put("ioMaxSize", 7).put("trace", 1)));
        Apollo.refresh();
        // Applying the toggle is asynchronous, so this waits until both the saved config and the
        // live CPU pool reflect it before the IO pool is checked.
        Launcher.await("executor toggle not applied", () -> ConfigManager.INSTANCE.getConfigFromSp(app).getIoMaxSize() == 7
                && TheOneExecutors.getCpuExecutor().getCorePoolSize() == 3);
        assertEquals(7, TheOneExecutors.getIoExecutor().getMaximumPoolSize());

        // The callable returns the name of the thread it runs on, which shows which pool ran it.
        Call<String> call = new Call<>((TheOneCallable<String>) () -> Thread.currentThread().getName());
        assertTrue(TheOneExecutors.submit(call).get(5, TimeUnit.SECONDS).startsWith("TheOne-cpu"));
        CountDownLatch ran = new CountDownLatch(1);
        // The latch counted down inside the Job proves that execute with true actually runs it
        // within five seconds.
        TheOneExecutors.execute(new Job((TheOneJob) ran::countDown), true);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void commentIsPostedLikedAndReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A random event id keeps comments and likes from other tests or runs on the shared
        // backend out of the counts asserted below.
        String event = UUID.randomUUID().toString();
        ExpPostCommentEntry posted = rpc(cb -> UserExpCarCircleServiceLocator.Companion.getInstance()
                .getCarCircleServiceLocator(app).postExpComment(new ExpPostCommentRequest(event, "Road closed", "ticket-1"), cb));
        // The like request targets the comment id returned by the post.
        String id = posted.getData().getCommentId();
        ExpPostCommentEntry liked = rpc(cb -> UserExpCarCircleServiceLocator.Companion.getInstance()
                .getCarCircleServiceLocator(app).addExpGreat(new ExpGreatRequest(id, "ticket-2"), cb));
        assertEquals(1, liked.getData().getGreatCount());

        // The same eventId parameters serve both the comment list and the vote detail query.
        HashMap<String, Object> params = new HashMap<>();
        params.put("eventId", event);
        ExpCommentResult list = rpc(cb -> UserExpCommentServiceLocator.Companion.getInstance()
                .getCommentServiceLocator(app).fetchCommentList(params, cb));
        assertEquals(1, list.getData().getComments().size());
        assertEquals("Road closed", list.getData().getComments().get(0).getContent());
        EventVoteDetail votes = rpc(cb -> UserParticipationServiceLocator.Companion.instance()
                .getUserParticipationServiceLocator(app).fetchEventVoteDetail(params, cb));
        // The vote detail for the event reflects the single like added to its comment.
        assertEquals(1, votes.getData().getGreatCount());
    }

    @Test
    public void dnsConfigReachesTheNetLayerAndPagesHaveScenes() throws Exception {
        assertTrue(NetIntegration.getDnsConfigProvider() instanceof DriverHttpDnsConfig);
        // The DNS settings handed to NetIntegration must be the app's: twenty hosts and its
        // resolver URL.
        assertEquals(20, NetIntegration.getHttpDnsSettings().hosts.size());
        assertEquals("https://dns-gateway.example/resolve?", NetIntegration.getHttpDnsSettings().serverUrl);

        Launcher.launch();
        // Launching the default page must leave SceneManager on the HOME scene from
        // DriverSceneRegistry.
        assertEquals(DriverSceneRegistry.HOME, SceneManager.getCurrentScene());
    }

    /**
     * Runs a callback-style RPC and blocks until one of its callbacks fires, returning the
     * response or failing the test on IOException.
     */
    private static <T> T rpc(Consumer<RpcService.Callback<T>> call) throws InterruptedException {
        // A one-element array lets the anonymous callback write the outcome, either a T or an
        // IOException, where the waiting code can read it.
        Object[] result = new Object[1];
        call.accept(new RpcService.Callback<T>() {
            @Override
            public void onSuccess(T response) {
                result[0] = response;
            }

            @Override
            public void onFailure(IOException e) {
                result[0] = e;
            }
        });
        // Polls until either callback has stored something; no answer fails with "no RPC answer".
        Launcher.await("no RPC answer", () -> result[0] != null);
        // A failure becomes an AssertionError that carries the IOException, so the test fails with
        // the network cause attached.
        if (result[0] instanceof IOException) throw new AssertionError(result[0]);
        // The cast is unchecked, but only onSuccess stores a value other than an IOException, so
        // here the value is the T response.
        @SuppressWarnings("unchecked") T response = (T) result[0];
        return response;
    }
}
