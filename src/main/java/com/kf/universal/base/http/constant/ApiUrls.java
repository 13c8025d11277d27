/*
 * Base hosts and path prefixes for the payment HTTP endpoints. Each path starts with a slash so it
 * can be appended directly to a base URL.
 */
package com.kf.universal.base.http.constant;

public class ApiUrls {

    public static final String payBaseUrl = "https://pay.service.example";
    public static final String commonBaseUrl = "https://common.service.example";
    public static final String clientPath = "/gulfstream/pay/v1/client/";
    public static final String payServicePath = "/gulfstream/pay/v1/didipay/";
    public static final String webWalletPayPath = "/web_wallet/passenger/pay";
}
