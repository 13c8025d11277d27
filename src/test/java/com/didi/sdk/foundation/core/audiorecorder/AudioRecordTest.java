/*
 * Robolectric tests of the audio-recording feature, seen through its shared holder. One Heard
 * object is registered on every listener kind of the dispatcher. Each test signs in, goes online
 * and serves orders through the fake back end plus a type-22 common push, then checks the record
 * flags, the recording manager, the voice-assistant audio source and the order of the events Heard
 * wrote down. TTS playback is checked through the message-audio-player entry points and the
 * shadowed text-to-speech engine. Setup launches the app and registers the listener; teardown
 * signs out and closes the app.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.didi.sdk.audiorecorder.AudioRecordManager;
import com.didi.sdk.business.api.OnlineStateService;
import com.didi.sdk.business.api.RequestEnvService;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingInfo;
import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingStatus;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags;
import com.didi.sdk.foundation.msg_audio_player.SpiDepsApi;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.sdk.foundation.protobuf.CommonMsgReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.Pushes;
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantHelper;
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordTest {

    /**
     * JUnit builds a fresh test object for each method, so each test registers its own Heard and
     * starts with an empty event list.
     */
    private final Heard heard = new Heard();
    /**
     * Read from the holder's singleton, so the assertions see the same flags the app updates.
     */
    private final RecordFlags flags = AudioRecordBizHolder.INSTANCE.getRecordFlags();

    @Before
    public void startApp() throws Exception {
        Launcher.launch();
        AudioRecordListenerDispatcher dispatcher = AudioRecordBizHolder.INSTANCE.getListenerDispatcher();
        // Registration follows the launch, so the sign-in each test performs afterwards is heard
        // as "login true".
        dispatcher.registerLoginStateChangedListener(heard);
        dispatcher.registerTravelServingStateChangedListener(heard);
        dispatcher.registerRecordStateListener(heard);
        dispatcher.registerAudioUploadListener(heard);
        dispatcher.registerMicPermissionGrantListener(heard);
        dispatcher.registerTtsListener(heard);
    }

    @After
    public void leaveApp() {
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }

    /**
     * Signs in and goes online with the microphone permission granted or not.
     */
    private static void goOnline(String phone, boolean micGranted) throws Exception {
        Launcher.signIn(phone);
        // The main thread is idled after sign-in so the work the sign-in posted has run before the
        // permission is set.
        Pushes.mainThreadGoesIdle();
        // The permission is set before going online so the online step's mic check sees it; a
        // denial shows up as "mic false" in the tests below.
        if (micGranted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
        OnlineStateService.getInstance().goOnline();
    }

    /**
     * The back-end has the order in the state, and the app has fetched its orders (push 22).
     */
    private static void serve(String oid, int status) throws Exception {
        // The back end is set first so the order fetch triggered by the push returns this order in
        // this status.
        BackendServer.get().setServingOrder(oid, status);
        // A common push with recommend type 22 makes the app fetch its orders, as PushTest checks.
        Pushes.send(MsgType.kMsgTypeAppPushMessageReq, PushMessageType.kPushMessageTypeCommonMsgReq,
                new CommonMsgReq.Builder().recommond_type(22L).build());
        Launcher.await("orders not fetched", () -> {
            ServingInfo served = ServingService.getInstance().getOrderCache().getServingInfo();
            // A done order must leave the cache empty, and any other status must put this order id
            // in it. For example, serve("trip-81", STATUS_DONE) waits until getServingInfo()
            // returns null.
            return status == ServingStatus.STATUS_DONE ? served == null : served != null && oid.equals(served.getOrderId());
        });
    }

    /**
     * What the listeners heard, each once (each start of the app in this class has signed the
     * passport in again, so a sign-in is told as often).
     */
    private void assertHeard(String... events) {
        // distinct keeps the first occurrence of each event in order, so repeated sign-in
        // callbacks count once. For example, [login true, login true, mic true] compares as [login
        // true, mic true].
        assertEquals(List.of(events), heard.events.stream().distinct().collect(Collectors.toList()));
    }


    @Test
    public void loginAndTravelBeginReachTheControllerAndListenersAndTheTripIsRecordedAndUploaded() throws Exception {
        // With the mic granted, going online sets both the login flag and the record-allowed flag.
        goOnline("13800000081", true);
        assertTrue(flags.isLogin());
        assertTrue(flags.isRecordAllowed());
        serve("trip-81", ServingStatus.STATUS_ACTIVE);
        assertTrue(flags.isTravelServing());
        assertTrue(AudioRecordManager.get().isRecording());
        // An active order starts recording, and the events first appear as login, mic grant,
        // record start, then travel begin.
        assertHeard("login true", "mic true", "record start", "travel begin");

        // A done order ends travel and stops recording. The upload comes later, hence the wait,
        // and the back end must then hold a non-empty recording for the trip.
        serve("trip-81", ServingStatus.STATUS_DONE);
        assertFalse(flags.isTravelServing());
        assertFalse(AudioRecordManager.get().isRecording());
        Launcher.await("recording not uploaded", () -> heard.events.contains("upload trip-81"));
        assertTrue(BackendServer.get().getTripRecordingSize("trip-81") > 0);
        assertHeard("login true", "mic true", "record start", "travel begin", "record stop", "travel end", "upload trip-81");
    }

    @Test
    public void aRecorderStartMakesTheVoiceAssistantSourceDeliverFrames() throws Exception {
        // Before any recording has started the helper gives no source.
        assertNull(VoiceAssistantHelper.INSTANCE.createAudioSource());
        goOnline("13800000082", true);
        serve("trip-82", ServingStatus.STATUS_ACTIVE);
        IVoiceDataSource source = VoiceAssistantHelper.INSTANCE.createAudioSource();
        assertNotNull(source);
        // A frame is read between start and stop; once stopped, fetching returns null.
        source.start();
        byte[] frame = source.fetchPcm16kVoiceFrame();
        source.stop();
        assertNotNull(frame);
        assertTrue(frame.length > 0);
        assertNull(source.fetchPcm16kVoiceFrame());
        // Ends the trip so recording stops before teardown.
        serve("trip-82", ServingStatus.STATUS_DONE);
    }

    @Test
    public void aDeniedMicPermissionReachesItsCallbacksAndTheTripIsNotRecorded() throws Exception {
        // A denied mic is heard as "mic false", recording is not allowed, and an active trip does
        // not start the recorder.
        goOnline("13800000083", false);
        assertHeard("login true", "mic false");
        assertFalse(flags.isRecordAllowed());
        serve("trip-83", ServingStatus.STATUS_ACTIVE);
        assertFalse(AudioRecordManager.get().isRecording());
        serve("trip-83", ServingStatus.STATUS_DONE);
    }

    @Test
    public void messageAudioPlayerSpeaksThroughTheTtsServiceAndTheRecorderHearsIt() throws Exception {
        // A second Heard is passed as the task callback, so both the direct task callback and the
        // dispatcher's TTS listener are checked.
        Heard task = new Heard();
        // The returned task id is carried by both the start and the stop event; the text is
        // decoded from the bytes and length handed to onTtsStart.
        int spoken = SpiDepsApi.playTtsFromDmc("Turn left".getBytes(StandardCharsets.UTF_8), 1, task, "msg-1", null);
        assertEquals("Turn left", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        // Idling runs the queued stop callback. This test never signs in, so the registered Heard
        // holds only the two TTS events.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> told = List.of("tts start " + spoken + " Turn left", "tts stop " + spoken);
        assertEquals(told, task.events);
        assertEquals(told, heard.events);

        // Cancelling a trip task before the looper runs yields a stop event with no start, so the
        // task Heard ends with three events, the third being this stop.
        int cancelled = SpiDepsApi.playTtsFromTrip("Stop".getBytes(StandardCharsets.UTF_8), 1, task, "msg-2", null);
        SpiDepsApi.cancelTtsTask(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tts stop " + cancelled, task.events.get(2));
        assertEquals(3, task.events.size());
        // The driver API URL is the request environment's host followed by /api/v1/driver/.
        assertEquals(RequestEnvService.getInstance().getHost() + "/api/v1/driver/", SpiDepsApi.getApiV1DriverUrl());
    }

    /**
     * Implements all six listener interfaces and appends one string per callback. The
     * copy-on-write list lets a background callback append while the test thread iterates, without
     * a concurrent-modification failure.
     */
    private static final class Heard implements LoginStateChangedListener, TravelServingStateChangedListener,
            AudioRecordStateListener, AudioRecordUploadListener, MicPermissionCheckCallback, TtsListener {

        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onLoginStateChanged(boolean isLogin) {
            events.add("login " + isLogin);
        }

        @Override
        public void onTravelBegin() {
            events.add("travel begin");
        }

        @Override
        public void onTravelEnd() {
            events.add("travel end");
        }

        @Override
        public void onAudioRecordStart() {
            events.add("record start");
        }

        @Override
        public void onAudioRecordResume() {
            events.add("record resume");
        }

        @Override
        public void onAudioRecordPause() {
            events.add("record pause");
        }

        @Override
        public void onAudioRecordStop() {
            events.add("record stop");
        }

        @Override
        public void onSuccess(SimpleRecord record) {
            events.add("upload " + record.getOrderId());
        }

        @Override
        public void onFail(SimpleRecord record, int errNo, Throwable throwable) {
            // A failure records the error number instead of the order id, so it never matches an
            // "upload <oid>" entry.
            events.add("upload failed " + errNo);
        }

        @Override
        public void onMicPermissionGranted() {
            events.add("mic true");
        }

        @Override
        public void onMicPermissionDenied() {
            events.add("mic false");
        }

        @Override
        public void onTtsStart(int taskId, byte[] ttsData, int len) {
            // Only the first len bytes are decoded, so any buffer space past the text is left out.
            events.add("tts start " + taskId + " " + new String(ttsData, 0, len, StandardCharsets.UTF_8));
        }

        @Override
        public void onTtsStop(int taskId) {
            events.add("tts stop " + taskId);
        }
    }
}
