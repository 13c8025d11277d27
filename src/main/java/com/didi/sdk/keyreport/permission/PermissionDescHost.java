/*
 * Puts a white banner with a title and text at the top of an activity's decor view, and removes it
 * again. show first removes any earlier banner, then builds the new one and adds it with top
 * gravity. hide finds the banner by its tag. Each call makes a fresh host, hands the decor view to
 * it through ShowPermissionDescDecorView or HidePermissionDescDecorView, and reads the container
 * back through a get call.
 */
package com.didi.sdk.keyreport.permission;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the decor view of an activity whose permission request is being explained, and puts the
 * explanation banner on it or takes it off.
 */
public final class PermissionDescHost {

    /**
     * The tag links show and hide: hide removes only a view carrying it.
     */
    private static final String BANNER_TAG = "permission_desc_banner";

    private ViewGroup decorView;

    public ViewGroup getDecorView() {
        return decorView;
    }

    public void setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
    }

    /**
     * Shows the title and content in a banner at the top of the activity, in place of any earlier
     * one.
     */
    public static void show(Activity activity, String title, String content) {
        hide(activity);
        PermissionDescHost host = new PermissionDescHost();
        new ShowPermissionDescDecorView(host).set(activity.getWindow().getDecorView());
        LinearLayout banner = new LinearLayout(activity);
        banner.setTag(BANNER_TAG);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.WHITE);
        // 16 dp converted to pixels. At a density of 2.0 that is 32 px at the sides and bottom and
        // 64 px at the top.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding * 2, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView contentView = new TextView(activity);
        contentView.setText(content);
        contentView.setTextColor(Color.DKGRAY);
        banner.addView(titleView);
        // Title sits above content because the layout is vertical. The banner then goes onto the
        // view that ShowPermissionDescDecorView2 returns for this same host.
        banner.addView(contentView);
        ((ViewGroup) new ShowPermissionDescDecorView2(host).get()).addView(banner,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public static void hide(Activity activity) {
        PermissionDescHost host = new PermissionDescHost();
        HidePermissionDescDecorView decorView = new HidePermissionDescDecorView(host);
        decorView.set(activity.getWindow().getDecorView());
        ViewGroup decor = (ViewGroup) decorView.get();
        // findViewWithTag searches the whole decor tree; if no banner is found, the decor is left
        // unchanged.
        View banner = decor.findViewWithTag(BANNER_TAG);
        if (banner != null) {
            decor.removeView(banner);
        }
    }
}
