/*
 * Robolectric tests of sign-in. The first test checks that a signed-out launch opens the login
 * screen, that sign-in and sign-out fill and clear the identity prefs and reach the login
 * listeners in order, and that a second driver's values replace the first driver's. The second
 * test calls the login business object against the fake back end and collects every success or
 * error reply into one list, waiting on its size.
 */
package com.didi.sdk.foundation.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.business.api.UserSession;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.passport.api.LoginRelativeBiz;
import com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc.DriverInfoPrefs;
import com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc.ImConfigPrefs;
import com.didi.sdk.foundation.passport.model.LoginResponse;
import com.didi.sdk.foundation.passport.model.NCheckIdStatusResponse;
import com.didi.sdk.foundation.passport.sdk.hundredsixtyonepwiyysc.DriverLoginSdk;
import com.peltelin.driver.Launcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassportTest {

    /**
     * Application context the prefs singletons are read through.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void leaveApp() {
        Launcher.closeAll();
    }

    @Test
    public void signInAndOutReachTheLoginListenersAndThePrefs() throws Exception {
        // Records each login-state change; the final check expects sign-in, sign-out, sign-in.
        List<Boolean> heard = new ArrayList<>();
        UserSession.getInstance().addLoginListener(heard::add);
        Activity home = Launcher.launch().get();
        // With no session, launching makes the home screen start the login activity next.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverLoginSdk.getLoginActivityName(), login.getComponent().getClassName());

        // The phone is entered with spaces: the driver id is kept as the digits 13800000001, while
        // the phone is kept exactly as typed.
        Launcher.signIn("138 0000 0001");
        assertTrue(DriverLoginSdk.isLoggedIn());
        assertEquals(13800000001L, ImConfigPrefs.getInstance(app).getDriverId());
        assertEquals("138 0000 0001", ImConfigPrefs.getInstance(app).getDriverPhone());
        assertEquals(DriverInfoPrefs.ROLE_DRIVER, DriverInfoPrefs.getInstance(app).getDriverRole());

        DriverLoginSdk.logout();
        assertFalse(UserSession.getInstance().isLoggedIn());
        // Sign-out leaves the login uid as an empty string rather than the old value.
        assertEquals("", ImConfigPrefs.getInstance(app).getLoginUid());

        // a cleared file must not answer the first driver's cached values
        Launcher.signIn("13900000002");
        assertEquals("13900000002", ImConfigPrefs.getInstance(app).getDriverPhone());
        assertEquals(13900000002L, ImConfigPrefs.getInstance(app).getDriverId());
        assertEquals(List.of(true, false, true), heard);
    }

    @Test
    public void loginCallsGetTheBackEndsRepliesAndErrors() throws Exception {
        LoginRelativeBiz biz = new LoginRelativeBiz();
        List<Object> replies = new ArrayList<>();
        // One callback serves every ticket login, and responses and errors go into the same list,
        // so a reply's position tells which call it answers.
        NetRequestCallback<LoginResponse> login = new NetRequestCallback<LoginResponse>() {
            @Override
            public void onReceiveResponse(String id, LoginResponse result) {
                replies.add(result);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                replies.add(response);
            }
        };
        // Without an ID number the back end answers with the jump-to-web errno as a normal
        // response, not through the error callback.
        biz.doLoginByTicket("ticket-1", null, login);
        LoginResponse unverified = (LoginResponse) await(replies, 1);
        assertEquals(LoginRelativeBiz.ERRNO_JUMP_WEB, unverified.errno);

        // The same ticket with an ID number succeeds with errno 0.
        biz.doLoginByTicket("ticket-1", "110101199001011234", login);
        assertEquals(0, ((LoginResponse) await(replies, 2)).errno);

        biz.doCheckIdCardStatus("ticket-1", new NetRequestCallback<NCheckIdStatusResponse>() {
            @Override
            public void onReceiveResponse(String id, NCheckIdStatusResponse result) {
                replies.add(result);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                replies.add(response);
            }
        });
        assertEquals(0, ((NCheckIdStatusResponse) await(replies, 3)).errno);

        // A null ticket goes to the error callback with a plain BaseNetResponse of errno 400, not
        // a LoginResponse.
        biz.doLoginByTicket(null, null, login);
        BaseNetResponse error = (BaseNetResponse) await(replies, 4);
        assertEquals(BaseNetResponse.class, error.getClass());
        assertEquals(400, error.errno);
    }

    /**
     * Waits until at least count replies have arrived and returns the count-th one (1-based). The
     * calls are made one at a time, so reply n belongs to call n.
     */
    private static Object await(List<Object> replies, int count) throws InterruptedException {
        Launcher.await("no reply", () -> replies.size() >= count);
        return replies.get(count - 1);
    }
}
