package com.didi.security.wireless.adapter;

/**
 * Stand-in for the wireless security SDK's calls back into the app: the signed-in driver's
 * values, asked for each time the SDK reports, and the answer to its start.
 */
public interface SecurityCallback {

    String getPhone();

    String getUid();

    String getTicket();

    /**
     * @param code 0 when the SDK started
     */
    void onInit(int code);
}
