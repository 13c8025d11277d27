/*
 * Single shared accessor for the "driverInfo" preferences file, publishing its key names and role
 * codes for callers that read and write it. Car type is held in memory after the first read.
 * clearPrefs both empties the file and drops that copy, so the next read goes back to the file.
 */
package com.didi.sdk.foundation.passport.hundredsixtyonepwiyysc;

import android.content.Context;

public final class DriverInfoPrefs extends BasePrefs {
    public static final int ROLE_DRIVER = 2;
    public static final int ROLE_NONE = 0;
    public static final String LICENSE_KEY = "license";
    public static final String DRIVER_CITY_ID_KEY = "driver_city_id";
    public static final String DRIVER_CITY_NAME_KEY = "driver_city_name";
    public static final String DRIVER_CURRENT_CITY_NAME_KEY = "driver_current_city_name";
    public static final String DRIVER_BUSINESS_ID_KEY = "driver_business_id";
    public static final String DRIVER_SERIAL_ID_KEY = "driver_serialid";
    public static final String DRIVER_BALANCE_KEY = "driver_balance";
    public static final String DRIVER_NAME_KEY = "driver_name";
    public static final String DRIVER_PHOTO_URL_KEY = "driver_photo_url";
    public static final String DRIVER_ROLE_KEY = "driver_role";
    public static final String CAR_TYPE_KEY = "car_type";
    public static final String COMPANY_KEY = "company";
    public static final String DRIVER_DOUBLE_IDENTITY_KEY = "driver_double_identity";
    public static final String NEAREST_ACCOUNT_KEY = "nearest_account";
    public static final String QRCODE_URL_KEY = "qrcode_url";
    public static final String COOP_MODE_KEY = "coop_mode";
    /**
     * Built from the context of the first getInstance call; contexts passed on later calls are
     * ignored.
     */
    private static DriverInfoPrefs instance = null;
    /**
     * null means not yet read; a missing key caches "", so it is not reread either.
     */
    private String cachedCarType = null;

    private DriverInfoPrefs(Context context) {
        super(context);
    }

    // Lazily created singleton, guarded by a double check on the class lock.
    public static DriverInfoPrefs getInstance(Context context) {
        synchronized(DriverInfoPrefs.class) {
            if (instance == null) {
                synchronized(DriverInfoPrefs.class) {
                    if (instance == null) {
                        instance = new DriverInfoPrefs(context);
                    }
                }
            }

            return instance;
        }
    }

    /**
     * The value read first is kept until clearPrefs, so a later write to "car_type" is not seen
     * here before then.
     */
    public String getCarType() {
        if (this.cachedCarType == null) {
            this.cachedCarType = this.getString(CAR_TYPE_KEY, "");
        }

        return this.cachedCarType;
    }

    public int getDriverRole() {
        // A missing role key reads as ROLE_DRIVER (2), not ROLE_NONE (0).
        return this.getInt(DRIVER_ROLE_KEY, ROLE_DRIVER);
    }

    public void clearPrefs() {
        this.clear();
        // Reset after the file is cleared, so the next getCarType reads the emptied file and
        // caches "" rather than the old type.
        this.cachedCarType = null;
    }

    @Override
    protected String getPrefsName() {
        return "driverInfo";
    }
}
