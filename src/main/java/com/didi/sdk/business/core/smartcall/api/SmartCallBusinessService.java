/*
 * Holds one process-wide flag telling whether a security call is under way, and dials each call.
 * The flag is set from outside through setCalling and cleared here. startSecurityCall clears it
 * when the phone returns to idle after the call, which a phone state listener on the main thread
 * watches for. When the phone's state cannot be read, it clears the flag at once.
 */
package com.didi.sdk.business.core.smartcall.api;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

/**
 * Places the security calls that the server asks for, one at a time.
 */
public final class SmartCallBusinessService {

    private static final SmartCallBusinessService INSTANCE = new SmartCallBusinessService();

    /**
     * Volatile, so the main-thread listener that clears it and callers on other threads see the
     * same value.
     */
    private volatile boolean calling;

    private SmartCallBusinessService() {
    }

    public static SmartCallBusinessService getInstance() {
        return INSTANCE;
    }

    public boolean isCalling() {
        return calling;
    }

    public void setCalling(boolean calling) {
        this.calling = calling;
    }

    /**
     * Dials the call's number. The next call may come once the phone is idle again after this
     * one, or at once when the app may not read the phone's state.
     */
    public void startSecurityCall(SecurityCallEntity entity) {
        Context context = ContextProviderService.getInstance().getAppContext();
        // Without READ_PHONE_STATE the call's end cannot be heard, so the flag is cleared before
        // dialing instead.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
            // The listener is made inside the posted task, so on the main thread, whose looper
            // then carries its callbacks.
            new Handler(Looper.getMainLooper()).post(() -> telephony.listen(new PhoneStateListener() {
                // Registering reports the current state at once, usually idle; this stays false
                // until a non-idle state arrives, so that first idle is not taken for the call's
                // end.
                private boolean inCall;

                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    if (state != TelephonyManager.CALL_STATE_IDLE) {
                        inCall = true;
                    } else if (inCall) {
                        calling = false;
                        telephony.listen(this, PhoneStateListener.LISTEN_NONE);
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE));
        } else {
            calling = false;
        }
        // The entity's phone id becomes a tel: URI and ACTION_CALL dials it directly;
        // FLAG_ACTIVITY_NEW_TASK is required because the context is the application's, not an
        // activity.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", entity.getPhoneId(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
