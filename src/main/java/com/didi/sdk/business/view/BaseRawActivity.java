package com.didi.sdk.business.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageStackService;
import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.business.api.SecurityReportService;
import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * Base of the app's own activities: keeps them in the page stack, hands the answers to permission
 * requests on to the permission service, and each touch to the security report.
 */
public class BaseRawActivity extends FragmentActivity {

    /**
     * Read once for all activities; checked for null at each touch.
     */
    private static final SecurityReportService SECURITY_REPORT = ServiceLoader.load(SecurityReportService.class).get();

    /**
     * The app's activity created last and not yet destroyed, or null when none is left.
     */
    public static Activity getTopActivity() {
        return PageStackService.getInstance().getTopActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed after super.onCreate, so getTopActivity returns only activities that got that
        // far.
        PageStackService.getInstance().push(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (SECURITY_REPORT != null) {
            // Recorded before the views get the event, so touches that they consume are recorded
            // too.
            SECURITY_REPORT.getEventCallback().recordTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on after the fragments' own handling in super.
        PermissionServiceProvider.getInstance().onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so getTopActivity stops returning an activity that is
        // being torn down.
        PageStackService.getInstance().remove(this);
        super.onDestroy();
    }
}
