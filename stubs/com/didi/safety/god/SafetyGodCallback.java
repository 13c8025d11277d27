package com.didi.safety.god;

import org.json.JSONObject;

/**
 * Stand-in for the security SDK's calls back into the app.
 */
public interface SafetyGodCallback {

    void openUrl(String url);

    void onEvent(JSONObject jsonObject);
}
