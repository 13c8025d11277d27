package com.didi.mait.sdk.installer;

import com.didi.mait.sdk.bean.ModuleInfo;

/**
 * Hears how a module's install goes.
 */
public interface TaskListener {
    void onDownloadStart();

    void onProgress(float progress);

    /**
     * info gives the module's name, version and installDir under the install root.
     */
    void onInstalled(ModuleInfo info);

    /**
     * @param code one of {@link ModuleTask.ErrorCode}
     */
    void onError(int code);
}
