package com.didi.sdk.business.core.smartcall.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.sdk.business.api.ContextProviderService;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

/**
 * Places the security calls that the server asks for, one at a time.
 */
public final class SmartCallBusinessService {

    private static final SmartCallBusinessService INSTANCE = new SmartCallBusinessService();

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
     * Dials the call's number.
     */
    public void startSecurityCall(SecurityCallEntity entity) {
        Context context = ContextProviderService.getInstance().getAppContext();
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", entity.getPhoneId(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
