/*
 * Controls a floating assistant bubble that reacts to app state, showing on inactive and hiding on
 * active, but only while the user's switcher is on. One lazily built instance reads the per-user
 * switcher value from storage, creates the adapter and state helper, and subscribes to login,
 * online-state and passenger-on-board events. The switcherEnabled field is shared by canShow, the
 * show and dismiss paths and the delayed save task. The foreground listener is registered with the
 * app state service only while the switcher is on.
 */
package com.didi.sdk.business.core.assistantwindow;

import android.app.Activity;
import android.content.Context;

import com.didi.sdk.business.api.StorageProvider;
import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.api.AccountService;
import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.business.api.AppStateServiceProvider;
import com.didi.sdk.business.api.OnlineStateService;
import com.didi.sdk.business.api.AppStateService;
import com.didi.sdk.business.api.OrderEventDispatcher;
import com.didi.sdk.business.api.OrderEvents;
import com.didi.sdk.business.core.assistantwindow.adapter.AssistantWindowAdapter;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowManager;
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.tools.WindowLauncher;
import com.didi.sdk.tools.utils.SystemUtil;
import com.didi.sdk.tools.utils.ThreadUtils;

class AssistantWindowController extends OnlineStateBusinessServiceProvider.SimpleOnlineStateListener implements
        AccountService.AppStatus.StatusListener, AccountService.LoginListener, OrderEvents.Listener {

    /**
     * Suffixed with the user id at each read and write, so every user keeps a separate switcher
     * value in the same storage.
     */
    private static final String SWITCHER_STATE_KEY = "hh_assistant_window_switcher_state";
    /**
     * Used as the storage name rather than as a key; the adapter is handed the same storage
     * object.
     */
    private static final String BACKGROUND_KEY = "hh_assistant_window_bg";
    // 小气泡是否隐藏默认为显示
    private static final boolean DEFAULT_SWITCHER_STATE = true;

    private final Context context;
    private final AssistantWindowAdapter adapter;
    private final AssistantWindowStateHelper stateHelper;
    private final StorageProvider.Storage storage;
    /**
     * Null until the switcher is first enabled, then kept, so removeListener receives the same
     * instance that was added.
     */
    private AppStateServiceProvider.ForegroundStateChangeListener foregroundListener;
    /**
     * Created on the first save and reused after that, so every delayed post uses one Runnable.
     */
    private SaveStateTask saveStateTask;
    /**
     * Changes at once on show or dismiss, while the storage write follows after a delay.
     */
    private boolean switcherEnabled;

    @Override
    public void onOrderClosed(OrderEvents.Event orderCloseEvent) {

    }

    @Override
    public void onPassengerOnBoard(OrderEvents.Event orderOnBoardEvent) {

        // Once the passenger is on board, the whole window is destroyed through the manager rather
        // than hidden through the adapter.
        AssistantWindowManager.getInstance().destroy();

    }

    @Override
    public void onLoginStateChanged(final boolean loggedIn) {
        // Only logout acts here; logging in shows nothing, and showing waits for online, notice or
        // foreground events.
        if (!loggedIn) {
            // 登出时隐藏小气泡
            if (adapter != null) {
                adapter.hide();
            }
        }
    }

    /**
     * Runs once, through InstanceHolder. Every final field is assigned before this is registered
     * anywhere, so callbacks never see an unset adapter field.
     */
    private AssistantWindowController() {
        context = ContextProviderService.getInstance().getAppContext();
        storage = StorageProvider.getInstance().getStorage(BACKGROUND_KEY);

        // 读取小气泡显示状态
        switcherEnabled = storage.getBoolean(SWITCHER_STATE_KEY + UserSession.getInstance().getUserId(),
                DEFAULT_SWITCHER_STATE);

        adapter = AssistantWindowAdapter.create(context, storage);
        stateHelper = new AssistantWindowStateHelper(adapter);
        // If the stored switcher is off, no listener is added, so backgrounding the app shows
        // nothing until showWithCallback or attachCallback turns the switcher on.
        setForegroundListenerEnabled(switcherEnabled);
        UserSession.getInstance().addLoginListener(this);
        OnlineStateService.getInstance().addListener(this);
        OrderEventDispatcher.getInstance().register(OrderEvents.TYPE_PASSENGER_ON_BOARD, this);
    }

    public static AssistantWindowController getInstance() {
        // The holder class is initialized on the first call, so the JVM builds the instance lazily
        // and only once.
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void onOnlineResult(boolean success) {
        // A failed online attempt leaves the bubble as it is.
        if (success) {
            showIfNeeded();
        }
    }

    @Override
    public void onNoticeSetResult(boolean isNoticeSet) {
        if (isNoticeSet) {
            showIfNeeded();
        }
    }

    boolean hasAdapter() {
        // adapter is final and set in the constructor, so this is false only when
        // AssistantWindowAdapter.create returned null.
        return adapter != null;
    }

    public boolean isShowing() {
        return hasAdapter() && adapter.isShowing();
    }

    /**
     * 是否能够显示悬浮小气泡
     *
     * @return {@code true}: 能够显示<br>
     * {@code false}: 不能够显示
     */
    public boolean canShow() {
        // Needs all three: an adapter, the switcher on, and the adapter enabled for the context.
        // The last check runs only after hasAdapter passes.
        return hasAdapter() && switcherEnabled && isShownInContext();
    }

    /**
     * 是否在此页面显示小气泡
     *
     * @return {@code true}: 在此页面显示<br>
     * {@code false}: 不在此页面显示
     */
    public boolean isShownInContext() {
        // Calls the adapter without a null check, so it must only run when hasAdapter is true.
        return adapter.isEnabledFor(context);
    }

    public void setCallback(AssistantWindowService.Callback callback) {
        // Requires an adapter, like isShownInContext; no switcher state is changed here.
        adapter.open(callback);
    }

    public void showWithCallback(final AssistantWindowService.Callback callback) {
        if (!hasAdapter()) {
            return;
        }
        // Wraps the caller's callback so that a successful show turns the switcher on, schedules
        // the save and starts foreground listening; a cancel changes no state.
        adapter.open(true, new AssistantWindowService.Callback() {
            @Override
            public void onShown(Activity current) {
                saveSwitcherState(true);
                setForegroundListenerEnabled(true);
                if (callback != null) {
                    callback.onShown(current);
                }
            }

            @Override
            public void onCancelled(Activity current) {
                if (callback != null) {
                    callback.onCancelled(current);
                }
            }
        }, true);
    }

    public void attachCallback(final AssistantWindowService.Callback callback) {
        if (!hasAdapter()) {
            // With no adapter, the caller is still told onShown, but with a null activity, so
            // callbacks must accept null.
            if (callback != null) {
                callback.onShown(null);
            }
        } else {
            // Same wrapping as showWithCallback, but through the open overload that takes only the
            // callback.
            adapter.open(new AssistantWindowService.Callback() {
                @Override
                public void onShown(Activity current) {
                    saveSwitcherState(true);
                    setForegroundListenerEnabled(true);
                    if (callback != null) {
                        callback.onShown(current);
                    }
                }

                @Override
                public void onCancelled(Activity current) {
                    if (callback != null) {
                        callback.onCancelled(current);
                    }
                }
            });
        }
    }

    /**
     * Turns the switcher off and stops foreground listening, but does not hide a bubble that is
     * already on screen.
     */
    public void dismiss() {
        if (hasAdapter()) {
            saveSwitcherState(false);
            setForegroundListenerEnabled(false);
        }
    }

    public void showIfNeeded() {
        // Besides canShow, overlays must not be restricted for the context; the window is then
        // started through WindowLauncher rather than adapter.show.
        if (hasAdapter() && canShow() && !SystemUtil.Overlay.isRestricted(context)) {

            WindowLauncher.launch(context);

        }
    }

    /**
     * @see #onStatusChanged(boolean)
     */
    public void registerForegroundListener() {
        // The constructor does not add this status listener, so onStatusChanged runs only after
        // this call.
        UserSession.getInstance().getAppStatus().addStatusListener(this);
    }

    @Override
    public void onStatusChanged(boolean appForeground) {
        // True maps to STATE_ACTIVE and false to STATE_INACTIVE; for example, false reaches
        // showBubble. The adapter is refreshed even when nothing is forwarded.
        if (foregroundListener != null && !SystemUtil.Overlay.isRestricted(context)) {
            foregroundListener.onForegroundStateChanged(appForeground ? AppStateServiceProvider.STATE_ACTIVE : AppStateServiceProvider.STATE_INACTIVE);
        }
        refreshAdapter();
    }

    public void refreshAdapter() {
        // Refreshes only while the app status reports enabled.
        if (hasAdapter()
                && UserSession.getInstance().getAppStatus().isEnabled()) {
            adapter.refresh();
        }
    }

    private void saveSwitcherState(boolean state) {
        // The task reads the field when it runs, so if the switcher goes on and then off within
        // one delay, off is what gets stored.
        switcherEnabled = state;
        if (saveStateTask == null) {
            saveStateTask = new SaveStateTask();
        }
        ThreadUtils.postDelayed(saveStateTask, SaveStateTask.DELAY_MILLIS);
    }

    private void setForegroundListenerEnabled(boolean enabled) {
        if (!hasAdapter()) {
            return;
        }
        if (enabled) {
            if (foregroundListener == null) {
                foregroundListener = new ForegroundListener();
            }
            // The one instance is reused, so a later removeListener matches what was added here.
            AppStateService.getInstance().addListener(foregroundListener);
        } else if (foregroundListener != null) {
            AppStateService.getInstance().removeListener(foregroundListener);
        }
    }




    /**
     * Receives state values both from the app state service and from onStatusChanged; it is
     * created only by setForegroundListenerEnabled.
     */
    private class ForegroundListener implements AppStateServiceProvider.ForegroundStateChangeListener {

        @Override
        public void onForegroundStateChanged(int state) {
            // The bubble shows when the app goes to the background, over other apps, and hides
            // when the app is back in front.
            if (state == AppStateServiceProvider.STATE_INACTIVE) {
                showBubble();
            } else if (state == AppStateServiceProvider.STATE_ACTIVE) {
                hideBubble();
            }
        }

        private void showBubble() {
            // The state helper is updated before the show checks, even when the bubble ends up not
            // being shown.
            stateHelper.update();
            UserSession userSession = UserSession.getInstance();
            // Beyond canShow, showing also needs an enabled app status and a logged-in user.
            if (userSession.getAppStatus().isEnabled()
                    && userSession.isLoggedIn()
                    && canShow()) {
                adapter.show();
            }
        }

        private void hideBubble() {
            // Hiding checks no switcher, login or app status.
            if (adapter != null) {
                adapter.hide();
            }
        }

    }

    private class SaveStateTask implements Runnable {

        /**
         * One second passes between a switcher change and its write to storage.
         */
        static final long DELAY_MILLIS = 1000;

        @Override
        public void run() {
            // The user id is read when the task runs, so if the user changes within the delay, the
            // value is stored under the new user's key.
            storage.putBoolean(SWITCHER_STATE_KEY + UserSession.getInstance().getUserId(),
                    switcherEnabled);
        }

    }

    private static class InstanceHolder {

        /**
         * Built on the first access to this holder, which happens in getInstance.
         */
        private static final AssistantWindowController INSTANCE = new AssistantWindowController();
    }
}
