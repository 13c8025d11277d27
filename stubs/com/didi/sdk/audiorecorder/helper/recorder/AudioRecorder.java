package com.didi.sdk.audiorecorder.helper.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.didi.sdk.audiorecorder.model.RecordResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the recorder SDK's recorder, which can't be had here: records 16 kHz mono 16-bit PCM
 * from the microphone through {@link AudioRecord} to a file, hands each frame to the PCM consumers,
 * and tells its listeners of each start, resume, pause, stop, error and recorded second. A recording
 * that is paused keeps its file open until it is stopped.
 */
public final class AudioRecorder implements Supporter.Pcm16kProvider {

    public static final int SAMPLE_RATE = 16000;
    /**
     * The microphone could not be opened.
     */
    public static final int ERROR_OPEN = 1;
    /**
     * The microphone did not start recording.
     */
    public static final int ERROR_START = 2;
    /**
     * Reading the microphone or writing the file failed; the recording is paused.
     */
    public static final int ERROR_IO = 3;

    private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
    /**
     * 20 ms of audio.
     */
    private static final int FRAME_BYTES = BYTES_PER_SECOND / 50;

    public interface RecordListener {
        void onStart();

        void onResume();

        void onPause();

        void onStop();
    }

    public interface OnErrorListener {
        void onError(int errCode);
    }

    public interface DurationChangedListener {
        /**
         * Seconds recorded so far.
         */
        void onTimeTick(int duration);
    }

    private final List<Supporter.Pcm16kConsumer> consumers = new CopyOnWriteArrayList<>();
    /**
     * The microphone while it is read, else null.
     */
    private final AtomicReference<AudioRecord> reading = new AtomicReference<>();
    private volatile RecordListener recordListener;
    private volatile OnErrorListener errorListener;
    private volatile DurationChangedListener durationListener;

    /**
     * The recording's file, null when there is no recording.
     */
    private File file;
    private OutputStream out;
    private String orderId;
    private long timestamp;
    private volatile long bytes;
    private Thread reader;

    public void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setDurationChangedListener(DurationChangedListener listener) {
        durationListener = listener;
    }

    public void addPcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        consumer.setPcm16kProvider(this);
        consumers.add(consumer);
    }

    public void removePcm16kConsumer(Supporter.Pcm16kConsumer consumer) {
        consumers.remove(consumer);
    }

    public boolean isRecording() {
        return reading.get() != null;
    }

    public synchronized boolean isPaused() {
        return file != null && reading.get() == null;
    }

    /**
     * Starts a new recording into the file, unless one is going on. When the microphone fails, the
     * listener hears the error and the recording stays paused.
     */
    public synchronized void start(File file, String orderId) {
        if (this.file != null) {
            return;
        }
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            notifyError(ERROR_IO);
            return;
        }
        this.file = file;
        this.orderId = orderId;
        timestamp = System.currentTimeMillis();
        bytes = 0;
        RecordListener listener = recordListener;
        if (open() && listener != null) {
            listener.onStart();
        }
    }

    public synchronized void resume() {
        RecordListener listener = recordListener;
        if (isPaused() && open() && listener != null) {
            listener.onResume();
        }
    }

    public synchronized void pause() {
        RecordListener listener = recordListener;
        if (close() && listener != null) {
            listener.onPause();
        }
    }

    /**
     * Ends the recording: what was recorded, or null when there was no recording.
     */
    public synchronized RecordResult stop() {
        if (file == null) {
            return null;
        }
        close();
        try {
            out.close();
        } catch (IOException e) {
            notifyError(ERROR_IO);
        }
        RecordResult result = new RecordResult(file.getPath(), (int) (bytes / BYTES_PER_SECOND), file.length(),
                SAMPLE_RATE, orderId, timestamp);
        file = null;
        RecordListener listener = recordListener;
        if (listener != null) {
            listener.onStop();
        }
        return result;
    }

    private boolean open() {
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(FRAME_BYTES * 4, AudioRecord.getMinBufferSize(SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            notifyError(ERROR_OPEN);
            return false;
        }
        record.startRecording();
        if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            record.release();
            notifyError(ERROR_START);
            return false;
        }
        reading.set(record);
        reader = new Thread(() -> read(record), "audio-recorder");
        reader.start();
        return true;
    }

    /**
     * Stops reading the microphone, once the reader has written its last frame: false when it was
     * not being read.
     */
    private boolean close() {
        AudioRecord record = reading.getAndSet(null);
        if (record == null) {
            return false;
        }
        try {
            if (reader != Thread.currentThread()) {
                reader.join();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        record.stop();
        record.release();
        return true;
    }

    /**
     * The reader's loop. Where the microphone hands over frames faster than it hears them (no
     * device), the loop keeps to the sound's own time, as a device's blocking read does.
     */
    private void read(AudioRecord record) {
        byte[] frame = new byte[FRAME_BYTES];
        long begin = System.nanoTime();
        long read = 0;
        while (reading.get() == record) {
            int n = record.read(frame, 0, frame.length);
            try {
                if (n <= 0) {
                    throw new IOException("microphone read failed: " + n);
                }
                out.write(frame, 0, n);
            } catch (IOException e) {
                if (reading.compareAndSet(record, null)) {
                    record.release();
                    notifyError(ERROR_IO);
                }
                return;
            }
            byte[] pcm = Arrays.copyOf(frame, n);
            for (Supporter.Pcm16kConsumer consumer : consumers) {
                consumer.onPcm16kFeed(pcm, n);
            }
            long seconds = bytes / BYTES_PER_SECOND;
            bytes += n;
            DurationChangedListener listener = durationListener;
            if (bytes / BYTES_PER_SECOND > seconds && listener != null) {
                listener.onTimeTick((int) (bytes / BYTES_PER_SECOND));
            }
            read += n;
            long ahead = begin + read * 1_000_000_000L / BYTES_PER_SECOND - System.nanoTime();
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead / 1_000_000, (int) (ahead % 1_000_000));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void notifyError(int errCode) {
        OnErrorListener listener = errorListener;
        if (listener != null) {
            listener.onError(errCode);
        }
    }
}
