package com.peltelin.driver.util;

import android.content.Context;

public final class ServiceUtils {

    private ServiceUtils() {
    }

    /**
     * The platform service of that name, as {@link Context#getSystemService(String)} gives it.
     */
    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }

    /**
     * Same as getSystemService. Callers cast the result, and null comes back for a name that is
     * not a platform service.
     */
    public static Object getService(Context context, String name) {
        return getSystemService(context, name);
    }
}
