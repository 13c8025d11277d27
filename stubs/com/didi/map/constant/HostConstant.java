package com.didi.map.constant;

/**
 * Stand-in for the navigation engine's host settings: the route server, and whether route
 * requests are signed.
 */
public final class HostConstant {

    public static boolean ISENCRYPT = true;

    private static String ROUTE_SERVER = "https://route.map.example";

    private HostConstant() {
    }

    public static String getROUTE_SERVER() {
        return ROUTE_SERVER;
    }
}
