/*
 * Supplies hybrid plugins with an app name and a map of extra info, each computed from a Context.
 */
package com.kf.universal.base.provider.hybrid;

import android.content.Context;

import java.util.HashMap;

/**
 * Hybrid插件
 */
public interface HybridInfoProvider {
    HashMap<String, Object> getExtraInfo(Context context);
    String getAppName(Context context);
}
