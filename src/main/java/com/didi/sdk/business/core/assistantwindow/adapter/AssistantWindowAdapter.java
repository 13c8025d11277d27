package com.didi.sdk.business.core.assistantwindow.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.StorageProvider;
import com.didi.sdk.business.core.assistantwindow.AssistantWindowOmegaUtil;
import com.didi.sdk.business.core.assistantwindow.R;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.assistantwindow.util.FlavorAssistantWindow;
import com.didi.sdk.foundation.tools.WindowLauncher;
import com.didi.sdk.tools.utils.SystemUtil;
import com.didi.sdk.util.ScreenUtil;

/**
 * The floating assistant bubble: a square over other apps, at the flavor's size and place, that
 * brings the app back to the front when tapped. It is the window that {@link WindowLauncher}
 * launches; each time it appears and each tap are reported.
 */
public final class AssistantWindowAdapter {

    private final Context context;
    private final TextView bubble;

    private AssistantWindowAdapter(Context context) {
        this.context = context;
        bubble = new TextView(context);
        bubble.setText(R.string.hh_assistant_window_text);
        bubble.setGravity(Gravity.CENTER);
        // getColor with a theme argument needs API 23.
        bubble.setTextColor(context.getResources().getColor(R.color.hh_assistant_window_text, null));
        bubble.setBackgroundResource(R.color.hh_assistant_window_bg);
        bubble.setOnClickListener(v -> {
            // The tap is reported before the app comes forward, so page() names the page in front
            // at the tap.
            AssistantWindowOmegaUtil.hh_dri_dock_ck(page(), dockStatus());
            Intent home = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // A package with no launch activity gives null. The tap is then only reported.
            if (home != null) {
                // The flag is needed because context may be the application, not an activity.
                context.startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
    }

    /**
     * @param storage the bubble's storage, where the controller keeps its switch
     * @return null without a context
     */
    public static AssistantWindowAdapter create(Context context, StorageProvider.Storage storage) {
        if (context == null) {
            return null;
        }
        AssistantWindowAdapter adapter = new AssistantWindowAdapter(context);
        // Each create registers one more launch hook. The hook shows this adapter and ignores the
        // launch context.
        WindowLauncher.register(launchContext -> adapter.show());
        return adapter;
    }

    public void show() {
        // This is read before attach, so only a bubble that was not showing is reported as shown.
        boolean shown = isShowing();
        AssistantWindowManager.getInstance().attach(bubble, layoutParams());
        bubble.setVisibility(View.VISIBLE);
        if (!shown) {
            AssistantWindowOmegaUtil.hh_dri_dock_sw(page(), dockStatus());
        }
    }

    public void hide() {
        // The bubble stays attached while hidden. isShowing is then false, but refresh still lays
        // it out.
        bubble.setVisibility(View.GONE);
    }

    /**
     * Lays the window out again at the flavor's size and place.
     */
    public void refresh() {
        // updateViewLayout throws for a view that is not attached, hence the check.
        if (AssistantWindowManager.getInstance().isAttached()) {
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(bubble, layoutParams());
        }
    }

    public boolean isShowing() {
        return AssistantWindowManager.getInstance().isAttached() && bubble.getVisibility() == View.VISIBLE;
    }

    /**
     * Whether the bubble may be drawn over other apps from this context.
     */
    public boolean isEnabledFor(Context context) {
        // This checks the context given, not the adapter's own context.
        return !SystemUtil.Overlay.isRestricted(context);
    }

    public void open(AssistantWindowService.Callback callback) {
        open(false, callback, true);
    }

    /**
     * Shows the bubble (when showNow) and tells the callback; while the system restricts overlays
     * the callback is told it was cancelled, after the user is sent to allow them when asked to.
     */
    public void open(boolean askPermission, AssistantWindowService.Callback callback, boolean showNow) {
        // The activity is read before any settings screen opens, so the callback gets the page in
        // front at the call.
        Activity current = ContextProviderService.getInstance().getCurrentActivity();
        if (SystemUtil.Overlay.isRestricted(context)) {
            if (askPermission) {
                // The flag is needed because context may not be an activity.
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // The callback hears cancelled even when the user is sent to allow overlays. A later
            // grant is not awaited.
            callback.onCancelled(current);
            return;
        }
        if (showNow) {
            show();
        }
        // The callback hears shown even when showNow is false and nothing was shown.
        callback.onShown(current);
    }

    private WindowManager.LayoutParams layoutParams() {
        // TYPE_APPLICATION_OVERLAY needs API 26 and the overlay permission. FLAG_NOT_FOCUSABLE
        // leaves keys to the window behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                FlavorAssistantWindow.getFloatViewWidth(context), FlavorAssistantWindow.getFloatViewHeight(context),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // x and y count from the top-left corner.
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = FlavorAssistantWindow.DEFAULT_GUARD_ICON_X;
        params.y = FlavorAssistantWindow.DEFAULT_GUARD_ICON_Y;
        return params;
    }

    /**
     * The app's page last in front, "" when there is none.
     */
    private static String page() {
        Activity current = ContextProviderService.getInstance().getCurrentActivity();
        // The simple class name, so two pages of one name in different packages read the same.
        return current != null ? current.getClass().getSimpleName() : "";
    }

    private String dockStatus() {
        // The side comes from the default x, not from where the bubble is. On a 1080-pixel-wide
        // screen, x 539 reads "left" and 540 reads "right".
        return FlavorAssistantWindow.DEFAULT_GUARD_ICON_X < ScreenUtil.getScreenWidth() / 2 ? "left" : "right";
    }
}
