package com.didi.sdk.business.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's own activities: keeps the stack of those alive, greys each one when the grey
 * style is on, and hands the answers to permission requests on to the permission service.
 */
public class BaseRawActivity extends FragmentActivity {

    private static final List<Activity> STACK = new ArrayList<>();

    /**
     * The app's activity created last and not yet destroyed, or null when none is left.
     */
    public static Activity getTopActivity() {
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STACK.add(this);
        GreyStyleManager.hookActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionServiceProvider.getInstance().onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        STACK.remove(this);
        super.onDestroy();
    }
}
