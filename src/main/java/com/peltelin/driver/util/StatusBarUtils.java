/*
 * Makes an activity's status bar see-through with content drawn beneath it, sets whether its icons
 * are light or dark, and sizes placeholder views to the bar's height. On API 23 and up the window
 * gets a transparent bar color and full-screen layout flags. On API 19 to 22 the
 * translucent-status flag is used instead, and icon color changes only on API 23 and up. The bar
 * height is read from the system dimension and cached in a static field.
 */
package com.peltelin.driver.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.peltelin.driver.app.DriverApplication;

public final class StatusBarUtils {

    /**
     * Zero until a lookup succeeds, and while the system resource is missing each call looks it up
     * again.
     */
    private static int statusBarHeight;

    private StatusBarUtils() {
    }

    /**
     * 沉浸状态栏，图标为白色
     */
    public static void setTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    /**
     * 沉浸状态栏，可控制状态栏图标的颜色
     */
    public static void setTransparentStatusBar(Activity activity, boolean isLightStatusIcons) {
        if (isSupported()) {
            applyTransparentStatusBar(activity, isLightStatusIcons);
        }
    }

    /**
     * 沉浸状态栏，图标为深色
     */
    private static void setTransparentStatusBarDefault(Activity activity) {
        applyTransparentStatusBar(activity, false);
    }

    /**
     * 沉浸状态栏代码实现
     *
     * @param isLightStatusIcons 是否需要变化状态栏中状态图标的颜色
     */
    private static void applyTransparentStatusBar(Activity activity, boolean isLightStatusIcons) {
        Window window = activity.getWindow();
        if (window == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, which is why these two calls come first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Existing visibility flags are kept and full-screen layout is added, so the content
            // extends under the bar.
            int flags = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Runs on every supported version, but applySystemUiLight changes nothing below API 23.
        applySystemUiLight(window.getDecorView(), isLightStatusIcons);
    }


    /**
     * @return 当前版本是否支持设置状态栏
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }


    /**
     * 设置沉浸式状态栏图标深浅模式
     */
    public static void setLightStatusBarIcons(Activity activity, boolean isLightStatusIcons) {
        // Activities that StatusBarExemption reports as exempt keep their current icons.
        if (StatusBarExemption.isExempt(activity)) return;
        applySystemUiLight(activity.getWindow().getDecorView(), isLightStatusIcons);
    }

    private static void applySystemUiLight(View decorView, boolean isLightStatusIcons) {
        if (decorView == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int systemUiVisibility = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // isLightStatusIcons true clears LIGHT_STATUS_BAR, which gives light icons. false sets it,
            // which gives dark icons.
            systemUiVisibility = isLightStatusIcons
                    ? systemUiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    : systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    /**
     * 设置行的高度为状态栏的高度。
     */
    public static void setStatusBarPlaceholder(View placeholderView) {
        if (isSupported()) {
            // The height is written straight into the existing layout params, so the view must
            // already have them. The height comes from the application context rather than the
            // view's context.
            placeholderView.getLayoutParams().height = getStatusBarHeight(DriverApplication.getAppInstance());
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            placeholderView.setVisibility(View.GONE);
        }
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        if (statusBarHeight <= 0) {
            // Looks up the platform's own status_bar_height dimension. When it is absent, resId is
            // 0 and the method returns 0.
            int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resId);
            }
        }
        return statusBarHeight;
    }
}
