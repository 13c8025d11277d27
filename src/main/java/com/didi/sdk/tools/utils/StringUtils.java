package com.didi.sdk.tools.utils;

import android.text.TextUtils;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * @return true for null or empty text.
     */
    public static boolean isEmpty(CharSequence text) {
        // Text of only whitespace counts as not empty.
        return TextUtils.isEmpty(text);
    }
}
