package com.didi.sdk.netintegration.basecore;

import android.content.Context;

import didihttpdns.model.HttpDnsSettings;

/**
 * The app's HTTP-DNS configuration, handed to {@link NetIntegration} before the first request.
 */
public interface DnsConfigProvider {

    boolean isEnabled(Context context);

    String getAppId();

    String getAppSecret();

    int getEnvironment();

    int getChannel(Context context);

    boolean isTestEnv();

    /**
     * NetIntegration.init reads this only when isEnabled is true.
     */
    HttpDnsSettings getConfig();
}
