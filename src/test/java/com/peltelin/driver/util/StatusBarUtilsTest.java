/*
 * Checks how the home activity and StatusBarUtils set up the status bar. The bar is transparent,
 * content is laid out under it, and its icons are dark. A placeholder view is sized to the bar's
 * height. The light-icon switch leaves the light-status-bar flag cleared.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusBarUtilsTest {

    @Test
    public void homeDrawsUnderATransparentStatusBar() throws Exception {
        Activity activity = Launcher.launch().get();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        assertTrue((flags & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        int height = StatusBarUtils.getStatusBarHeight(activity);
        assertTrue(height > 0);
        // The placeholder's height must equal the measured status bar height, so content is pushed
        // below the transparent bar.
        assertEquals(height, activity.findViewById(R.id.status_bar_placeholder).getLayoutParams().height);
    }

    @Test
    public void iconsTurnLightExceptOnExemptActivities() throws Exception {
        Activity activity = Launcher.launch().get();
        View decor = activity.getWindow().getDecorView();
        StatusBarUtils.setLightStatusBarIcons(activity, true);
        // Passing true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, the Android flag that asks for dark
        // icons, so the icons turn light.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Once the window has FLAG_FULLSCREEN, passing false is still expected to leave the
        // light-status-bar flag cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StatusBarUtils.setLightStatusBarIcons(activity, false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
