/*
 * Checks the custom toasts of ToastUtils through Robolectric's toast shadow. Each variant puts its
 * text in tv_msg and its icon in iv_icon, or hides ll_icon_root when it has none. Each also uses
 * the short or long duration its name gives. Empty or null text, and resource ids of zero or
 * below, are expected to produce no toast at all.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Before
    public void startApp() throws Exception {
        Launcher.launch();
    }

    @Test
    public void eachKindShowsItsTextAndIcon() {
        ToastUtils.showInfo("Order accepted");
        assertToast("Order accepted", R.drawable.hh_main_driver_sdk_icon_toast_info, Toast.LENGTH_SHORT);

        // Takes a string resource id, and the test expects app_name to resolve to "Driver".
        ToastUtils.showConfirmLong(R.string.app_name);
        assertToast("Driver", R.drawable.hh_main_driver_sdk_icon_toast_confirm, Toast.LENGTH_LONG);

        ToastUtils.showPlain("No icon");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("No icon", ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, toast.getView().findViewById(R.id.ll_icon_root).getVisibility());
    }

    @Test
    public void emptyTextAndIdsOfZeroOrBelowShowNothing() {
        ToastUtils.showInfo("");
        ToastUtils.showConfirm((String) null);
        ToastUtils.showInfo(0);
        ToastUtils.showLongPlain(-1);
        // getLatestToast stays null only if none of the four calls above made a toast.
        assertNull(ShadowToast.getLatestToast());
    }

    private static void assertToast(String text, int icon, int duration) {
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        assertEquals(text, ((TextView) view.findViewById(R.id.tv_msg)).getText().toString());
        ImageView iv = view.findViewById(R.id.iv_icon);
        // Compares the resource id the drawable was created from, since the drawable objects
        // themselves differ.
        assertEquals(icon, shadowOf(iv.getDrawable()).getCreatedFromResId());
        assertEquals(duration, toast.getDuration());
    }
}
