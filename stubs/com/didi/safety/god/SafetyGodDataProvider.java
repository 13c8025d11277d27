package com.didi.safety.god;

/**
 * Stand-in for the security SDK's source of the app's data: the device location and the user's
 * token.
 */
public abstract class SafetyGodDataProvider {

    public abstract double getLatitude();

    public abstract double getLongitude();

    public abstract String getToken();
}
