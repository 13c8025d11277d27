/*
 * Supplies HTTP DNS settings as an abstract DnsConfigProvider base. It fixes isEnabled as true,
 * isTestEnv as false and getAppId as null, and leaves the secret, environment and channel to
 * subclasses. getConfig builds a new HttpDnsSettings on each call from a fixed server URL and a
 * list of twenty host names.
 */
package com.didi.sdk.netintegration.httpdns;

import android.content.Context;

import com.didi.sdk.netintegration.basecore.DnsConfigProvider;

import java.util.Arrays;

import didihttpdns.model.HttpDnsSettings;

public abstract class HttpDnsConfig implements DnsConfigProvider {

    private final static String DEFAULT_URL = "https://dns-gateway.example/resolve?";

    /**
     * getConfig wraps this array without copying it, so every settings object shares these
     * entries.
     */
    private final static String[] DEFAULT_HOSTS = {
            "service01.example",
            "service02.example",
            "service03.example",
            "service04.example",
            "service05.example",
            "service06.example",
            "service07.example",
            "service08.example",
            "service09.example",
            "service10.example",
            "service11.example",
            "service12.example",
            "service13.example",
            "service14.example",
            "service15.example",
            "service16.example",
            "service17.example",
            "service18.example",
            "service19.example",
            "service20.example"
    };

    @Override
    public boolean isEnabled(Context context) {
        // The context is ignored; every subclass is enabled unless it overrides this.
        return true;
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public abstract String getAppSecret();

    @Override
    public abstract int getEnvironment();

    @Override
    public abstract int getChannel(Context context);

    @Override
    public boolean isTestEnv() {
        return false;
    }

    @Override
    public HttpDnsSettings getConfig() {
        HttpDnsSettings config = new HttpDnsSettings();
        // This app id is set independently of getAppId, which returns null.
        config.appId = "YOUR_HTTPDNS_APP_ID";
        // Arrays.asList gives a fixed-size list backed by DEFAULT_HOSTS, so add or remove on
        // config.hosts throws, and set writes into the shared array seen by later calls.
        config.hosts = Arrays.asList(DEFAULT_HOSTS);
        config.serverUrl = DEFAULT_URL;
        return config;
    }
}
