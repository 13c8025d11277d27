package com.peltelin.driver.other.upgrade;

import android.content.Context;

/**
 * Shows and dismisses one loading dialog on the given context. The boolean of each show says
 * whether the user may cancel the dialog with the back key.
 */
public class LoadingDialog {

    private final Context context;
    /**
     * Null when this instance shows no dialog.
     */
    private com.didi.sdk.tools.widgets.loading.LoadingDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void showLoading(boolean cancelable) {
        showLoading(cancelable, null);
    }

    public void showLoading(boolean cancelable, String message) {
        show(cancelable, message, true);
    }

    /**
     * Without the spinner: only the message, if any.
     */
    public void showBlankLoading(boolean cancelable, String message) {
        show(cancelable, message, false);
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            // Cleared so that a second dismiss does nothing.
            dialog = null;
        }
    }

    private void show(boolean cancelable, String message, boolean withProgress) {
        // Any dialog still open is dismissed first, so each instance shows at most one dialog.
        dismissLoading();
        dialog = com.didi.sdk.tools.widgets.loading.LoadingDialog.create(context, message, cancelable);
        dialog.setProgressVisible(withProgress);
        dialog.show();
    }
}
