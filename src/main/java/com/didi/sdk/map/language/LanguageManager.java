package com.didi.sdk.map.language;

import java.util.Locale;

/**
 * The map's language, that of the device, as a tag such as "zh-CN" or "en-US".
 */
public final class LanguageManager {

    private static final LanguageManager INSTANCE = new LanguageManager();

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        // Read on each call, so a change of the device's locale shows at once.
        return Locale.getDefault().toLanguageTag();
    }
}
