/*
 * Runs the app under Robolectric and checks several driver-facing jobs end to end: home items
 * published to the backend, the floating bubble shown while online, the intercept dialog with a
 * caller's view, counted location-report failures, touch reporting to the security SDK, and the
 * destination tip. Each test first seeds BackendServer, a toggle or the session, then starts the
 * app through Launcher. The app's work lands asynchronously, so a test waits with Launcher.await
 * or idles the main looper before asserting. Logged events are checked by counting ShadowLog
 * entries through logged. leaveApp runs after every test, so a session or launched screens do not
 * carry over.
 */
package com.didi.sdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.OnlineStateService;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.api.serving.ServingOrder;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.core.home.api.HomeApiProxy;
import com.didi.sdk.business.core.home.api.HomeItemViewType.ItemData;
import com.didi.sdk.business.core.home.api.HomeItemViewType.ItemViewType;
import com.didi.sdk.business.core.home.api.HomeService;
import com.didi.sdk.business.core.locationreport.utils.LocationReportTrackUtil;
import com.didi.sdk.business.core.modesettings.dest.dialog.InterceptDialogWithCheckBox;
import com.didi.sdk.business.view.DialogManager;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.didi.security.wireless.adapter.SecurityAdapter;
import com.didichuxing.apollo.sdk.Apollo;
import com.peltelin.driver.Launcher;
import com.peltelin.driver.R;
import com.sdk.address.address.confirm.destination.tiplayout.DestinationUpMoreTipLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessJobsTest {

    /**
     * Logs out before closing the screens, so the next test starts signed out.
     */
    @After
    public void leaveApp() {
        DriverLoginSdk.logout();
        Launcher.closeAll();
    }


    /**
     * Counts the captured log entries under tag whose message starts with start. Matching on the
     * event-name prefix lets a caller count how often one event was logged so far in this test,
     * whatever its parameters.
     */
    private static long logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(start)).count();
    }

    @Test
    public void homePageListsTheItemsFromTheBackEnd() throws Exception {
        // Both items are published before launch, so the first load of the home screen already has
        // them, in publication order.
        BackendServer.get().publishHomeItem(ItemViewType.TYPE_HEADER, "Good morning");
        BackendServer.get().publishHomeItem(ItemViewType.TYPE_HOME_CARD, "Earnings today: 120");
        ActivityController<Activity> controller = Launcher.launch();
        FragmentActivity home = (FragmentActivity) controller.get();
        // The root view of the fragment in home_container is itself the list, so its children are
        // the item views, one per published item.
        ViewGroup list = (ViewGroup) home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView();
        // Items arrive asynchronously, so poll until both children exist before reading their
        // text.
        Launcher.await("home items", () -> list.getChildCount() == 2);
        assertEquals("Good morning", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Earnings today: 120", ((TextView) list.getChildAt(1)).getText().toString());

        // an item published while the driver is away shows when the home screen is back
        controller.pause().stop();
        BackendServer.get().publishHomeItem(ItemViewType.TYPE_HOME_CARD, "Bonus tonight");
        // The count goes from 2 to 3 only if the home screen loads its items again when it returns
        // to the front.
        controller.restart().resume();
        Launcher.await("home items again", () -> list.getChildCount() == 3);

        // hide and show act on the same list view found above, switching it between GONE and
        // VISIBLE.
        HomeApiProxy.getInstance().hide();
        assertEquals(View.GONE, list.getVisibility());
        HomeApiProxy.getInstance().show();
        assertEquals(View.VISIBLE, list.getVisibility());

        List<Object> fetched = new ArrayList<>();
        // Of the three published items, only the two TYPE_HOME_CARD ones come back, in publication
        // order, so the header is left out. onFailure puts the error into the same list, so a
        // failure also ends the wait below but then fails the size check.
        HomeApiProxy.getInstance().fetchWithType("driver", ItemViewType.TYPE_HOME_CARD, new HomeService.Callback() {
            @Override
            public void onSuccess(Object result) {
                fetched.addAll((List<?>) result);
            }

            @Override
            public void onFailure(Object error) {
                fetched.add(error);
            }
        });
        Launcher.await("items of a type", () -> !fetched.isEmpty());
        assertEquals(2, fetched.size());
        assertEquals("Earnings today: 120", ((ItemData) fetched.get(0)).getData());
        assertEquals("Bonus tonight", ((ItemData) fetched.get(1)).getData());
    }

    /**
     * Searches the views added to the window manager for a TextView whose text is "Driver".
     * Returns null when no such view is attached, which lets the tests tell a removed bubble from
     * one that is only GONE.
     */
    private static View bubble() {
        WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof TextView && "Driver".contentEquals(((TextView) view).getText())) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void bubbleShowsOnceOnlineStaysInTheBackgroundAndHidesInFrontAndAtLogout() throws Exception {
        // Grants overlay permission so the bubble window can be added.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<Activity> home = Launcher.launch();
        Launcher.signIn("13800000002");
        // Signed in but still offline: no bubble window exists yet.
        assertNull(bubble());
        OnlineStateService.getInstance().goOnline();
        assertEquals(View.VISIBLE, bubble().getVisibility());
        // Going online shows the bubble and logs one show event.
        assertEquals(1, logged("OmegaSDK", "hh_dri_dock_sw"));

        // In the background the bubble stays visible. Back in front it is set GONE, but its window
        // stays, so bubble() still finds it.
        home.pause().stop();
        assertEquals(View.VISIBLE, bubble().getVisibility());
        home.restart().resume();
        assertEquals(View.GONE, bubble().getVisibility());
        home.pause().stop();
        assertEquals(View.VISIBLE, bubble().getVisibility());
        // A show event is logged only when the bubble goes from hidden to visible: going online
        // gives 1 and this second trip to the background gives 2. The first trip logged nothing
        // because the bubble was already showing.
        assertEquals(2, logged("OmegaSDK", "hh_dri_dock_sw"));
        home.restart().resume();
        // Logout hides the bubble but keeps its window.
        DriverLoginSdk.logout();
        assertEquals(View.GONE, bubble().getVisibility());

        // the passenger boards: the bubble's window goes
        Launcher.signIn("13800000002");
        // After signing back in, going to the background shows the bubble again.
        home.pause().stop();
        assertEquals(View.VISIBLE, bubble().getVisibility());
        // A serving order with the passenger on board removes the bubble window altogether, so
        // bubble() returns null. The anonymous order overrides just the order id and
        // isPassengerOnBoard.
        ServingService.getInstance().getOrderCache().setServingInfo(new ServingOrder() {
            @Override
            public String getOrderId() {
                return "order-1";
            }

            @Override
            public boolean isPassengerOnBoard() {
                return true;
            }
        });
        assertNull(bubble());
        // Clears the serving order, then the background state and online state this test set up.
        ServingService.getInstance().getOrderCache().setServingInfo(null);
        home.restart().resume();
        OnlineStateService.getInstance().goOffline();
    }

    @Test
    public void interceptDialogShowsTheCallersViewAboveItsButtons() throws Exception {
        FragmentActivity home = (FragmentActivity) Launcher.launch().get();
        DialogServiceProvider.DialogInfo info = new DialogServiceProvider.DialogInfo();
        info.title = "Switch to destination mode?";
        info.content = "Orders on your way home only";
        // Cancel is button 0 and the highlighted confirm is button 1, the order the assertions
        // below rely on.
        DialogServiceProvider.DialogInfo.DialogButtonInfo cancel = new DialogServiceProvider.DialogInfo.DialogButtonInfo();
        cancel.text = "Cancel";
        DialogServiceProvider.DialogInfo.DialogButtonInfo confirm = new DialogServiceProvider.DialogInfo.DialogButtonInfo();
        confirm.text = "Switch";
        confirm.is_highlight = true;
        info.button = Arrays.asList(cancel, confirm);
        InterceptDialogWithCheckBox dialog = new InterceptDialogWithCheckBox(info);
        CheckBox box = new CheckBox(home);
        // The init callback gets the dialog, and the checkbox is added to its content container,
        // which assertSame checks below.
        dialog.setOnInterceptPageInitCallBack(d -> d.contentContainer().addView(box));
        DialogManager.getInstance().show(home.getSupportFragmentManager(), dialog);
        // The dialog is shown through a fragment transaction, so the main looper must idle before
        // it is showing.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.getDialog().isShowing());
        assertSame(dialog.contentContainer(), box.getParent());
        // The title view is GONE even though info.title is set.
        assertEquals(View.GONE, dialog.titleTextView().getVisibility());
        ViewGroup buttons = (ViewGroup) dialog.buttonContainer();
        assertEquals("Switch", ((TextView) buttons.getChildAt(1)).getText().toString());
        // no message above the buttons: no gap
        assertEquals(0, ((LinearLayout.LayoutParams) buttons.getLayoutParams()).topMargin);
        // Clicking child 0, the cancel button, dismisses the dialog. After idling, the fragment is
        // no longer added.
        buttons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void everyNLocationReportFailuresSendOneEvent() throws Exception {
        Launcher.launch();
        // Starts the failure count from zero. With the toggle not yet on, a failure logs no event.
        LocationReportTrackUtil.resetLocReportErrCount();
        LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
        assertEquals(0, logged("OmegaSDK", "tech_loc_report_fail"));

        // Turns the toggle on with loc_report_err_count_down 3, which makes every third failure
        // send one event.
        BackendServer.get().setToggle("kfdriver_mixing_err_report", new JSONObject().put("allow", true)
                .put("params", new JSONObject().put("loc_report_err_count_down", 3)));
        Apollo.refresh();
        // Waits for the log line the new setting produces, so the failures below are counted under
        // it.
        Launcher.await("toggle change", () -> ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("每出错3次")));
        LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
        LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_LOC_EMPTY);
        // The reset drops the two earlier failures, so the countdown starts at the first of the
        // three push-connected failures. The third one sends the single event, which carries
        // err_type=3.
        LocationReportTrackUtil.resetLocReportErrCount();
        for (int i = 0; i < 3; i++) {
            LocationReportTrackUtil.trackLocReportErr(LocationReportTrackUtil.ERR_TYPE_REPORT_FAIL_WITH_PUSH_CONNECTED);
        }
        assertEquals(1, logged("OmegaSDK", "tech_loc_report_fail"));
        assertTrue(ShadowLog.getLogsForTag("OmegaSDK").stream().anyMatch(item -> item.msg.equals("tech_loc_report_fail {err_type=3}")));
    }

    @Test
    public void securitySdkReportsTouchesWithTheSessionsValues() throws Exception {
        // Signs in before launch, so the security SDK starts with a session whose phone, uid and
        // non-empty ticket its callback reports.
        Launcher.signIn("13800000003");
        Activity home = Launcher.launch().get();
        assertTrue(SecurityAdapter.isStarted());
        assertEquals("13800000003", SecurityAdapter.getCallback().getPhone());
        assertEquals(UserSession.getInstance().getUid(), SecurityAdapter.getCallback().getUid());
        assertEquals(UserSession.getInstance().getTicket(), SecurityAdapter.getCallback().getTicket());
        assertFalse(SecurityAdapter.getCallback().getTicket().isEmpty());

        // One ACTION_DOWN sent to the activity raises the SDK's touch count by one and logs one
        // line with the phone and uid.
        int touches = SecurityAdapter.getTouches();
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(touches + 1, SecurityAdapter.getTouches());
        assertEquals(1, logged("SecurityAdapter", "touch 0 phone=13800000003 uid=" + UserSession.getInstance().getUid()));
    }

    @Test
    public void destinationTipShowsOnceForALongEnoughList() throws Exception {
        // Count 4 leaves the tip GONE and 5 shows it. After it has been shown once, the longer
        // count 9 still leaves it GONE.
        DestinationUpMoreTipLayout tip = new DestinationUpMoreTipLayout(Launcher.launch().get());
        tip.showUpMoreLayout(4);
        assertEquals(View.GONE, tip.getVisibility());
        tip.showUpMoreLayout(5);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Swipe up for more places", ((TextView) tip.getChildAt(0)).getText().toString());
        tip.showUpMoreLayout(9);
        assertEquals(View.GONE, tip.getVisibility());
    }
}
