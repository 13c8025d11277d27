package com.peltelin.driver.util;

import android.text.TextUtils;

public final class TextUtil {

    private TextUtil() {
    }

    /**
     * @return true for null or empty text.
     */
    public static boolean isEmpty(String text) {
        // Text made only of spaces counts as not empty.
        return TextUtils.isEmpty(text);
    }
}
