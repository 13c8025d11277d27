/*
 * Keeps at most one loading dialog on screen for the whole app through a lazily created singleton.
 * Every show variant first dismisses any current dialog, then builds a new LoadingDialog on the
 * given context and shows it with or without a message. It may also post a shared Runnable that
 * dismisses the dialog after a timeout in seconds. dismiss closes the dialog and removes that
 * Runnable, so a pending timeout never outlives the dialog it was posted for.
 */
package com.peltelin.driver.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.other.upgrade.LoadingDialog;

public final class ProgressDialogManager {
    /**
     * 超时的默认等待秒数
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 25;

    private static final int DEFAULT_MIN_TIMEOUT_SECONDS = 20;

    private static ProgressDialogManager instance;
    /**
     * One shared instance, so removeCallbacks in dismiss can find and cancel the pending timeout.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private LoadingDialog dialog;

    private ProgressDialogManager() {
    }

    public synchronized static ProgressDialogManager getInstance() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }

        return instance;
    }

    /**
     * Bound to the Looper of the thread that first calls getInstance, so that first call must be
     * on a thread with a Looper, such as the main thread.
     */
    protected final Handler handler = new Handler(Looper.myLooper());

    public void show(Context context, boolean async, String message) {
        show(context, async, message, false, DEFAULT_TIMEOUT_SECONDS);
    }

    public void show(Context context, boolean async, int strId) {
        // A strId of 0 or less yields a null message, which the full show treats as no message.
        String message = (strId > 0) ? context.getResources().getString(strId) : null;
        show(context, async, message,
                false, DEFAULT_TIMEOUT_SECONDS);
    }

    public void show(Context context, boolean async, int strId,
                     boolean autoRemove, int timeout) {
        String message = (strId > 0) ? context.getResources().getString(strId) : null;
        show(context, async, message, autoRemove, timeout);
    }

    /**
     * 显示超时自动隐藏的进度框
     *
     * @param autoRemove 是否超时自动隐藏
     * @param timeout    超时时间(second)
     */
    public void show(Context context, boolean async,
                     String message, boolean autoRemove, int timeout) {
        // Because dismiss nulls the field, the null check below always creates a fresh dialog on
        // this call's context.
        dismiss();
        if (null == dialog) {
            dialog = new LoadingDialog(context);
        }

        if (!StringUtils.isEmpty(message)) {
            dialog.showLoading(async, message);
        } else {
            dialog.showLoading(async);
        }

        if (autoRemove) {
            // Seconds become milliseconds here, so a timeout of 25 gives a delay of 25000.
            handler.postDelayed(dismissRunnable, timeout * 1000);
        }
    }

    public void showBlank(Context context, boolean async, int strId,
                          boolean autoRemove, int timeout) {
        String message = (strId > 0) ? context.getResources().getString(strId) : null;
        showBlank(context, async, message, autoRemove, timeout);
    }

    /**
     * 显示超时自动隐藏的进度框
     *
     * @param autoRemove 是否超时自动隐藏
     * @param timeout    超时时间(second)
     */
    public void showBlank(Context context, boolean async, String message,
                          boolean autoRemove, int timeout) {
        dismiss();
        if (null == dialog) {
            dialog = new LoadingDialog(context);
        }

        if (!StringUtils.isEmpty(message)) {
            dialog.showBlankLoading(async, message);
        } else {
            dialog.showBlankLoading(async, "");
        }

        if (autoRemove) {
            handler.postDelayed(dismissRunnable, timeout * 1000);
        }
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismissLoading();
            dialog = null;
        }

        handler.removeCallbacks(dismissRunnable);
    }
}
