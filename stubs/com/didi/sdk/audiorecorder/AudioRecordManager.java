package com.didi.sdk.audiorecorder;

import android.content.Context;

import com.didi.sdk.audiorecorder.helper.AudioUploader;
import com.didi.sdk.audiorecorder.helper.recorder.AudioRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.Supporter;
import com.didi.sdk.audiorecorder.model.RecordResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the recorder SDK's entry point, which can't be had here: one recorder
 * ({@link AudioRecorder}, trip audio to a file under the app's files) whose finished recordings go
 * to the {@link AudioUploader}, and the hooks through which other modules share its PCM.
 */
public final class AudioRecordManager {

    private static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private final AudioRecorder recorder = new AudioRecorder();
    private final AudioUploader uploader = new AudioUploader();
    private File dir;
    private Map<String, String> uploadParams = new HashMap<>();

    private AudioRecordManager() {
    }

    public static AudioRecordManager get() {
        return INSTANCE;
    }

    public static AudioRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * Recordings go to the app's files and are uploaded to the URL.
     */
    public void init(Context context, String uploadUrl) {
        dir = new File(context.getFilesDir(), "audio_record");
        uploader.setUrl(uploadUrl);
    }

    public void setRecordListener(AudioRecorder.RecordListener listener) {
        recorder.setRecordListener(listener);
    }

    public void setOnErrorListener(AudioRecorder.OnErrorListener listener) {
        recorder.setOnErrorListener(listener);
    }

    public void setDurationChangedListener(AudioRecorder.DurationChangedListener listener) {
        recorder.setDurationChangedListener(listener);
    }

    public void setUploadListener(AudioUploader.UploadListener listener) {
        uploader.setUploadListener(listener);
    }

    /**
     * The microphone is being recorded (not paused).
     */
    public boolean isRecording() {
        return recorder.isRecording();
    }

    public boolean isPaused() {
        return recorder.isPaused();
    }

    public void addPcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        recorder.addPcm16kConsumer(consumer);
    }

    public void removePcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        recorder.removePcm16kConsumer(consumer);
    }

    /**
     * Starts recording the order's trip, unless a recording is going on; the params go with its
     * upload.
     */
    public synchronized void startRecord(String orderId, Map<String, String> uploadParams) {
        if (recorder.isRecording() || recorder.isPaused()) {
            return;
        }
        dir.mkdirs();
        this.uploadParams = new HashMap<>(uploadParams);
        recorder.start(new File(dir, orderId + "_" + System.currentTimeMillis() + ".pcm"), orderId);
    }

    public void pauseRecord() {
        recorder.pause();
    }

    public void resumeRecord() {
        recorder.resume();
    }

    /**
     * Ends the recording and uploads it.
     */
    public synchronized void stopRecord() {
        RecordResult result = recorder.stop();
        if (result != null) {
            uploader.upload(result, uploadParams);
        }
    }
}
