package com.didi.sdk.business.api;

/**
 * Records each answer to a permission request in the business log.
 */
public final class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param type the kind of checker that records it
     */
    public void recordGranted(int type, PermissionServiceProvider.Permission permission) {
        // Reads as type, outcome and Android permission name, e.g. "3 granted
        // android.permission.CAMERA".
        BusinessLogger.getInstance().info("Permission", type + " granted " + permission.getString());
    }

    public void recordDenied(int type, PermissionServiceProvider.Permission permission) {
        BusinessLogger.getInstance().info("Permission", type + " denied " + permission.getString());
    }
}
