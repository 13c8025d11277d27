/*
 * Copies a module zip from its URL to zipPath on a thread of its own, hashing each buffer as it is
 * written, then posts the outcome through a main-looper Handler. Build it, set the callback, then
 * call start. cancel may come from any thread and stops the copy at the next buffer. The callback
 * hears onStart, then progress steps, then onSuccess with the file or onFailure with the
 * exception.
 */
package com.didi.mait.sdk.installer.download;

import android.os.Handler;
import android.os.Looper;

import com.didi.mait.sdk.http.DownloadCallback;
import com.didi.sdk.foundation.net.NetClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads one module's zip off the main thread, checks its md5 and reports on the main thread.
 */
public class ModuleDownloader {

    /**
     * Used only to name the download thread.
     */
    private final long id;
    private final String md5;
    private final String url;
    private final String zipPath;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DownloadCallback callback;
    /**
     * Written by cancel on the caller's thread and read by the download thread after each buffer.
     */
    private volatile boolean cancelled;

    public ModuleDownloader(long id, String md5, String url, String zipPath) {
        this.id = id;
        this.md5 = md5;
        this.url = url;
        this.zipPath = zipPath;
    }

    public ModuleDownloader setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        // Posted before the thread starts, so onStart runs before anything the thread posts. The
        // callback must already be set.
        main.post(callback::onStart);
        new Thread(this::download, "mait-download-" + id).start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void download() {
        File zip = new File(zipPath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(NetClient.getUrl(url)).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length, and progress then stays 0.
            long length = connection.getContentLengthLong();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            zip.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int percent = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // A cancel is checked after a read and before the write, and reaches onFailure
                    // as an IOException.
                    if (cancelled) {
                        throw new IOException("cancelled");
                    }
                    out.write(buffer, 0, n);
                    digest.update(buffer, 0, n);
                    read += n;
                    // For example, with length 200,000, the first 8,192 bytes give 0.04096, which
                    // is percent 4.
                    float progress = length > 0 ? (float) read / length : 0f;
                    // the main thread hears of each whole percent once, not of each buffer read
                    if ((int) (progress * 100) != percent) {
                        percent = (int) (progress * 100);
                        main.post(() -> callback.onProgress(progress));
                    }
                }
            }
            // Signum 1 keeps the digest non-negative, and %032x pads leading zeros to 32 hex
            // digits.
            String actual = String.format("%032x", new BigInteger(1, digest.digest()));
            if (md5 != null && !md5.isEmpty() && !md5.equalsIgnoreCase(actual)) {
                throw new IOException("md5 " + actual + " is not " + md5);
            }
            main.post(() -> callback.onSuccess(zip));
        } catch (Exception e) {
            main.post(() -> callback.onFailure(e));
        }
    }
}
