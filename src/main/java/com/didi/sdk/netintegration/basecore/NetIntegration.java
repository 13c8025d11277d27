package com.didi.sdk.netintegration.basecore;

import android.content.Context;

import didihttpdns.model.HttpDnsSettings;

/**
 * The net-integration layer's start: it keeps the app's HTTP-DNS configuration and, while that is
 * enabled, its settings (the DNS gateway, the app's id there, the hosts to resolve through it).
 * Requests still go where NetClient sends them; no gateway is asked here.
 */
public final class NetIntegration {

    /**
     * Volatile so that other threads see what init set.
     */
    private static volatile DnsConfigProvider dnsConfigProvider;
    private static volatile HttpDnsSettings httpDnsSettings;

    private NetIntegration() {
    }

    public static void init(Context context, DnsConfigProvider provider) {
        dnsConfigProvider = provider;
        // The settings are taken once, here: a later change in the provider's answer shows only
        // after init runs again. A null provider turns HTTP-DNS off.
        httpDnsSettings = provider != null && provider.isEnabled(context) ? provider.getConfig() : null;
    }

    public static DnsConfigProvider getDnsConfigProvider() {
        return dnsConfigProvider;
    }

    /**
     * Null while HTTP-DNS is off.
     */
    public static HttpDnsSettings getHttpDnsSettings() {
        return httpDnsSettings;
    }
}
