/*
 * Checks ProgressDialogManager through Robolectric's dialog shadow. Showing a second dialog is
 * expected to close the first. A dialog given a timeout is expected to close itself once the main
 * looper has advanced that many seconds. The blank variant hides its spinner, honours the
 * cancelable flag and closes on dismiss. Both tests find the dialog's views by position, not by
 * id.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogManagerTest {

    @Test
    public void showsOneDialogThatGoesAfterItsTimeout() throws Exception {
        Activity activity = Launcher.launch().get();
        ProgressDialogManager manager = ProgressDialogManager.getInstance();

        // This dialog has no timeout argument, and it serves only to show that the next show call
        // closes it.
        manager.show(activity, false, "first");
        Dialog first = ShadowDialog.getLatestDialog();
        // The checks below read the trailing 25 as seconds: the dialog is still showing after 24 s
        // and gone after one more.
        manager.show(activity, false, "Loading", true, 25);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(dialog.isShowing());
        assertEquals("Loading", messageOf(dialog));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void blankDialogHasNoSpinnerAndDismissCloses() throws Exception {
        Activity activity = Launcher.launch().get();
        // The first flag is true here, and the dialog is expected to be cancelable.
        ProgressDialogManager.getInstance().showBlank(activity, true, 0, false, 25);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ViewGroup box = (ViewGroup) content.getChildAt(0);
        assertEquals(View.GONE, box.getChildAt(0).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());

        ProgressDialogManager.getInstance().dismiss();
        assertFalse(dialog.isShowing());
    }

    /**
     * Relies on the layout order inside the dialog's content: the box's first child is the spinner
     * (hidden in the blank test) and its second is the message TextView. Reordering that layout
     * breaks both tests.
     */
    private static String messageOf(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ViewGroup box = (ViewGroup) content.getChildAt(0);
        return ((TextView) box.getChildAt(1)).getText().toString();
    }
}
