package com.didi.sdk.business.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's own activities: keeps the stack of those alive, and greys each one when the
 * grey style is on.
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
    protected void onDestroy() {
        STACK.remove(this);
        super.onDestroy();
    }
}
