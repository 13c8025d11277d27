package com.didi.unifylogin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

import java.util.List;

/**
 * Stand-in for the sign-in SDK's entry points. Sign-in is a service that is not rebuilt: the
 * login screen signs a phone number in, and editing the phone or the password is not offered.
 */
public final class OneLoginApi {

    private static final Action ACTION = new Action();
    private static final Function FUNCTION = new Function();
    private static final Profile PROFILE = new Profile();

    private OneLoginApi() {
    }

    public static Action getAction() {
        return ACTION;
    }

    public static LoginStore getStore() {
        return LoginStore.getInstance();
    }

    public static Profile getProfile() {
        return PROFILE;
    }

    public static Function getFunction() {
        return FUNCTION;
    }

    public static final class Action {

        public void startLogin(Context context) {
            startLoginActivity(context, 0);
        }

        public void startLoginForResult(Context context, int requestCode) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent(context, OneLoginActivity.class), requestCode);
            } else {
                startLogin(context);
            }
        }

        public void startAuthFlow(Context context) {
            startLogin(context);
        }

        public void startLoginActivity(Context context, int type) {
            Intent intent = new Intent(context, OneLoginActivity.class).putExtra("type", type);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public void updatePhone(Context context, LoginListeners.ModifyPhoneListener listener) {
            listener.onFail();
        }

        public void updatePassword(Context context, LoginListeners.ModifyPasswordListener listener) {
            listener.onFail();
        }
    }

    public static final class Function {

        public void init(Context context) {
            LoginStore.getInstance().init(context);
        }

        public void addLoginListener(LoginListeners.LoginListener listener) {
            LoginStore.getInstance().loginListeners().add(listener);
        }

        public void addLoginOutListener(LoginListeners.LoginOutListener listener) {
            LoginStore.getInstance().loginOutListeners().add(listener);
        }

        public List<LoginListeners.LoginListener> getLoginListeners() {
            return LoginStore.getInstance().loginListeners();
        }
    }

    public static final class Profile {

        public void setUserName(String userName) {
            LoginStore.getInstance().setUserName(userName);
        }
    }
}
