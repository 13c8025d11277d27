/*
 * Reads the speed-monitor switches and the page config from the "app_speed_monitor" Apollo toggle
 * and logs each result. Every call fetches the toggle anew, and when the toggle is not allowed
 * each method returns its default.
 */
package com.didi.tools.performance.config;

import com.didi.tools.performance.scheme.SchemeLogger.Logger2;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class ApolloConfig {

    /**
     * Returns "" when the toggle is not allowed or the experiment has no "page_config" param.
     */
    public static String getNetConfig() {
        IToggle toggle = Apollo.getToggle("app_speed_monitor", false);

        String netConfig = "";
        if (toggle.allow()) {
            netConfig = toggle.getExperiment().getParam("page_config", "");
        }

        Logger2.getInstance().log("runtime-page ", "apollo netConfig  " + netConfig);

        return netConfig;

    }

    public static boolean isPageSpeedEnable() {
        IToggle toggle = Apollo.getToggle("app_speed_monitor", false);

        boolean isPageSpeedEnable = false;
        if (toggle.allow()) {
            // Only the exact string "1" enables the switch. A missing param defaults to "0", and
            // values such as "true" or "01" give false.
            isPageSpeedEnable = toggle.getExperiment().getParam("is_page_speed_enable", "0").equals("1");
        }

        Logger2.getInstance().log("runtime-page ", "apollo isPageSpeedEnable  " + isPageSpeedEnable);

        return isPageSpeedEnable;

    }

    public static boolean isLaunchSpeedEnable() {
        IToggle toggle = Apollo.getToggle("app_speed_monitor", false);

        boolean isLaunchSpeedEnable = false;
        if (toggle.allow()) {
            isLaunchSpeedEnable = toggle.getExperiment().getParam("is_launch_speed_enable", "0").equals("1");
        }

        Logger2.getInstance().log("runtime-page ", "apollo isLaunchSpeedEnable  " + isLaunchSpeedEnable);

        return isLaunchSpeedEnable;

    }


}
