package com.didichuxing.bigdata.dp.locsdk;

/**
 * Stand-in for the location SDK's data definitions: a Wi-Fi access point it saw.
 */
public final class LocDataDef {

    private LocDataDef() {
    }

    public static class LocWifiInfo {
        public String mac;
        public String ssid;
        public int level;
        public long time_diff;
    }
}
