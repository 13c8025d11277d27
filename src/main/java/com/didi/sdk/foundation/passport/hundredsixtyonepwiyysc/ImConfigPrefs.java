/*
 * Single shared accessor for the "imconfig" preferences file that also serves the driver's phone
 * and numeric id from static volatile caches filled on first read. Reads and clear take the class
 * lock, so clear wipes the file and both caches together, and the next reads go back to the file.
 * The login uid comes from the login library's store instead of this file.
 */
package com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.tools.utils.StringUtils;
import com.didi.unifylogin.api.OneLoginApi;

/**
 * Reads the "imconfig" preferences; the phone and driver id are cached in static fields shared by
 * every instance until the file is cleared.
 */
public final class ImConfigPrefs extends BasePrefs {
    public static final String BOTTOM_BAR_POP_TIPS_KEY = "bottom_bar_first_pop_tips";
    public static final String GUIDE_VERSION_KEY = "guide_version";
    public static final String MIN_SYS_KEY = "min_sys";
    public static final String CANCEL_MAP_KEY = "cancel_map";
    public static final String HAVE_NEW_VERSION_KEY = "have_new_version";
    private static ImConfigPrefs INSTANCE;
    private static volatile String cachedDriverPhone;
    private static volatile String cachedCityId;
    private static volatile String cachedCityName;
    /**
     * 0 means not cached, so a stored id that parses to 0 or fails to parse is looked up again on
     * every call.
     */
    private static volatile long cachedDriverId = 0L;

    private ImConfigPrefs(Context context) {
        super(context);
    }

    // Lazily created singleton, guarded by a double check on the class lock.
    public static ImConfigPrefs getInstance(Context context) {
        synchronized(ImConfigPrefs.class) {
            if (INSTANCE == null) {
                synchronized(ImConfigPrefs.class) {
                    if (INSTANCE == null) {
                        INSTANCE = new ImConfigPrefs(context);
                    }
                }
            }

            return INSTANCE;
        }
    }

    public String getDriverPhone() {
        String phone;
        // An empty cached phone also counts as missing, so a stored "" is reread on each call; a
        // missing key leaves null, which is returned as is.
        if (StringUtils.isEmpty(cachedDriverPhone)) {
            synchronized(ImConfigPrefs.class) {
                if (StringUtils.isEmpty(cachedDriverPhone)) {
                    cachedDriverPhone = this.getString("driver_phone", null);
                }

                phone = cachedDriverPhone;
            }
        } else {
            // Fast path without the lock; volatile makes a value set under the lock visible here.
            phone = cachedDriverPhone;
        }

        return phone;
    }

    @Override
    protected String getPrefsName() {
        return "imconfig";
    }

    /**
     * Also forgets the cached phone and driver id, so that the next driver's are read.
     */
    @Override
    public void clear() {
        synchronized(ImConfigPrefs.class) {
            super.clear();
            cachedDriverPhone = null;
            cachedDriverId = 0L;
        }
    }

    public String getLoginUid() {
        return OneLoginApi.getStore().getUid();
    }

    public long getDriverId() {
        try {
            // Example: a stored "12345" parses to 12345 and is cached; a missing key gives the
            // default "0", which parses to 0 and stays uncached.
            if (cachedDriverId == 0L) {
                cachedDriverId = Long.parseLong(this.getDriverIdString());
            }
        } catch (Exception e) {
            // A non-numeric or empty id lands here; the file is read again for the message, and 0
            // is returned.
            BusinessLogger.getInstance().log("uid parse long has exception, current uid is: " + this.getDriverIdString() + "NumberFormatException, rturn 0");
        }

        if (cachedDriverId == 0L) {
            BusinessLogger.getInstance().log("IMLog   getdddrrrrt()  IMDLong=" + cachedDriverId);
        }

        return cachedDriverId;
    }

    public String getDriverIdString() {
        // When an id is cached, its decimal text is returned without reading the file.
        String driverId = String.valueOf(cachedDriverId);
        synchronized(ImConfigPrefs.class) {
            if (cachedDriverId == 0L) {
                driverId = this.getString("new_driver_id", "0");
                if (TextUtils.isEmpty(driverId)) {
                    BusinessLogger.getInstance().log("IMLog getdddid() IMDddc=" + driverId);
                }
            }
        }

        return driverId;
    }
}
