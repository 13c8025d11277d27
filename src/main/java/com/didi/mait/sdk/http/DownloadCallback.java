/*
 * Reports a download's start, progress fraction, finished file or failure.
 */
package com.didi.mait.sdk.http;

import java.io.File;

public interface DownloadCallback {
    void onStart();

    void onProgress(float progress);

    void onSuccess(File file);

    void onFailure(Exception e);
}
