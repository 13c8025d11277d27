/*
 * Robolectric tests of the permission service plus two small helpers. Permission requests are
 * answered by hand: answer takes the last request the shadow activity recorded, clears the
 * activity's pending-request flag and feeds a result to onRequestPermissionsResult. shows walks
 * the window's view tree looking for a text. The camera test covers a denial with the dialog
 * dismissed, a denial that opens settings, and a grant; the phone-info test checks that the
 * explanation banner shows only while a request waits. Two further tests cover the time formatter
 * and the storage log helper.
 */
package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.foundation.logger.LoggerConfigKt;
import com.didi.sdk.foundation.map.hundredsixtyonepwiyysc.TimeFormatter;
import com.didi.sdk.foundation.storage.util.LogHelper;
import com.peltelin.driver.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    /**
     * Callback answers in arrival order, shared by a test's requests so the whole sequence can be
     * checked.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionServiceProvider.RequestCallback callback = new PermissionServiceProvider.RequestCallback() {
        @Override
        public void onPermissionGranted(PermissionServiceProvider.Permission permission) {
            answers.add("granted");
        }

        @Override
        public void onPermissionDenied(PermissionServiceProvider.Permission permission) {
            answers.add("denied");
        }
    };

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }

    @Test
    public void cameraDeniedThenGrantedReachTheCallback() throws Exception {
        FragmentActivity home = (FragmentActivity) Launcher.launch().get();
        PermissionServiceProvider service = PermissionServiceProvider.getInstance();
        PermissionServiceProvider.Permission camera = service.getCameraPermission().getOnH5TakePic();

        service.requestPermission(home, camera, callback);
        // the camera is explained while the system asks, and nothing is granted before the answer
        assertTrue(shows(home.getWindow().getDecorView(), "Camera"));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("granted")));
        answer(home, PackageManager.PERMISSION_DENIED);
        // A denial shows an alert titled "Camera is off". Its negative button leads to "denied"
        // only after the looper runs.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Camera is off", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("denied"), answers);

        service.requestPermission(home, camera, callback);
        answer(home, PackageManager.PERMISSION_DENIED);
        // On a second denial the positive button opens this app's details screen in settings, and
        // the final check shows it adds no answer.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        service.requestPermission(home, camera, callback);
        answer(home, PackageManager.PERMISSION_GRANTED);
        // A grant is reported at once, without idling the looper.
        assertEquals(List.of("denied", "granted"), answers);
    }

    @Test
    public void phoneInfoIsExplainedInABannerUntilAnswered() throws Exception {
        FragmentActivity home = (FragmentActivity) Launcher.launch().get();
        PermissionServiceProvider service = PermissionServiceProvider.getInstance();
        service.requestPermission(home, service.getPhoneInfoPermission().getOnH5Take(), callback);
        View decor = home.getWindow().getDecorView();
        // The banner text is found in the decor view while the request waits for its answer.
        assertTrue(shows(decor, "设备权限使用说明"));

        answer(home, PackageManager.PERMISSION_GRANTED);
        // Answering removes the banner.
        assertFalse(shows(decor, "设备权限使用说明"));
        assertEquals(List.of("granted"), answers);

        // With the permission already held, a new request is answered "granted" at once and no
        // banner appears.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        service.requestPermission(home, service.getPhoneInfoPermission().getOnH5Take(), callback);
        assertEquals(List.of("granted", "granted"), answers);
        assertFalse(shows(decor, "设备权限使用说明"));
    }

    private static void answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // as the system's answer does, end the activity's pending request
        ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false);
        // Only one result is given, so this fits requests for a single permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    /**
     * Depth-first search of the view tree: true at the first TextView whose text equals the given
     * text exactly, false if none does. contentEquals compares against any CharSequence, so styled
     * text also matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void timeTextSplitsMinutesAndSeconds() throws Exception {
        Launcher.launch();
        // 125 seconds splits into 2 min 5 s, 59 stays under a minute, and a negative input gives
        // zeros.
        assertEquals("2 min 5 s", TimeFormatter.changeTimeToStr(125));
        assertEquals("0 min 59 s", TimeFormatter.changeTimeToStr(59));
        assertEquals("0 min 0 s", TimeFormatter.changeTimeToStr(-125));
    }

    @Test
    public void storageLogGoesToTheBusinessLogOrToDebugOnly() {
        // With false the line goes to the default business tag as "tag message"; the debug-only
        // line writes nothing under the Storage tag.
        LogHelper.INSTANCE.d("Storage", "saved", false);
        LogHelper.INSTANCE.d("Storage", "debug line", true);
        assertEquals("Storage saved", ShadowLog.getLogsForTag(LoggerConfigKt.DEFAULT_LOG_TAG).get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("Storage").isEmpty());
    }
}
