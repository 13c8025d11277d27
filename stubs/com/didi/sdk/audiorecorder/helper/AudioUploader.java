package com.didi.sdk.audiorecorder.helper;

import android.util.Base64;

import com.didi.sdk.audiorecorder.model.RecordResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the recorder SDK's uploader, which can't be had here: posts each finished recording
 * (a form with its order, length and the audio in Base64) to the upload URL on a worker thread, and
 * tells its listener what the back-end answered.
 */
public final class AudioUploader {

    /**
     * The recording could not be read, or the back-end could not be reached or gave no answer.
     */
    public static final int ERRNO_IO = -1;

    public interface UploadListener {
        void onSuccess(RecordResult recordResult);

        void onFail(RecordResult recordResult, int errNo, Throwable throwable);
    }

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "audio-uploader");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String url;
    private volatile UploadListener listener;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Uploads the recording with the params beside its own fields.
     */
    public void upload(RecordResult result, Map<String, String> params) {
        worker.execute(() -> post(result, params));
    }

    private void post(RecordResult result, Map<String, String> params) {
        int errNo;
        Throwable error = null;
        try {
            Map<String, String> fields = new LinkedHashMap<>(params);
            fields.put("order_id", result.getOrderId());
            fields.put("file_name", result.getFileName());
            fields.put("duration", String.valueOf(result.getDuration()));
            fields.put("sample_rate", String.valueOf(result.getSampleRate()));
            fields.put("timestamp", String.valueOf(result.getTimestamp()));
            fields.put("audio", Base64.encodeToString(Files.readAllBytes(Paths.get(result.getFilePath())), Base64.NO_WRAP));
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                errNo = new JSONObject(scanner.hasNext() ? scanner.next() : "{}").optInt("errno", ERRNO_IO);
            }
        } catch (IOException | JSONException e) {
            errNo = ERRNO_IO;
            error = e;
        }
        UploadListener listener = this.listener;
        if (listener == null) {
            return;
        }
        if (errNo == 0) {
            listener.onSuccess(result);
        } else {
            listener.onFail(result, errNo, error);
        }
    }
}
