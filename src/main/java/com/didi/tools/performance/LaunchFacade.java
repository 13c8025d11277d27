/*
 * Static pass-through methods that hand launch info maps, a cost for a named process type, and
 * page timing maps to the same-named static methods of LaunchData, adding no logic of their own.
 */
package com.didi.tools.performance;

import com.didi.tools.performance.launch.LaunchData;

import java.util.Map;

public class LaunchFacade {
    public static void recordLaunchInfo(Map<String, Object> launchData) {
        LaunchData.recordLaunchInfo(launchData);
    }

    public static void recordCost(String processType, long cost) {
        LaunchData.recordCost(processType, cost);
    }

    public static void recordPageInfo(Map<String, Object> pageTimesData) {
        LaunchData.recordPageInfo(pageTimesData);
    }

}
