package com.didi.sdk.business.api;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows a dialog that the server describes: its title, its content and its buttons (the highlighted one as the
 * positive button), each of which closes it; with a showTime it closes itself after that long.
 */
public final class DialogHelper {

    private static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    public void showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        // An activity context is needed: a dialog cannot be shown with the application context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(info.title)
                .setMessage(info.content);
        if (info.button != null) {
            for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : info.button) {
                if (button.is_highlight) {
                    // An AlertDialog has one positive and one negative button, so a later button
                    // of the same kind replaces the earlier one. With a null listener a click just
                    // closes the dialog.
                    builder.setPositiveButton(button.text, null);
                } else {
                    builder.setNegativeButton(button.text, null);
                }
            }
        }
        AlertDialog dialog = builder.show();
        if (info.showTime > 0) {
            // showTime is in ms; dismissing a dialog that a button already closed does nothing
            // more.
            new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, info.showTime);
        }
    }
}
