/*
 * Builds its layout in code: a centred, vertical LinearLayout with 24 dp padding holds the
 * ProgressBar and the TextView. create sets the message and whether the dialog can be cancelled in
 * one step. setMessage and setProgressVisible hide their part with GONE, so a hidden part takes no
 * space.
 */
package com.didi.sdk.tools.widgets.loading;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner above an optional message.
 */
public class LoadingDialog extends Dialog {

    private final ProgressBar progress;
    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // The cast truncates: at density 1.5 this gives 36 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context);
        message = new TextView(context);
        content.addView(progress);
        content.addView(message);
        setContentView(content);
    }

    /**
     * Does not show the dialog; the caller still calls show().
     */
    public static LoadingDialog create(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * An empty message hides the text line.
     */
    public void setMessage(String text) {
        message.setText(text);
        // TextUtils.isEmpty treats null like an empty string, so a null message also hides the
        // line.
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
