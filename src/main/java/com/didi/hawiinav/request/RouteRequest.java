package com.didi.hawiinav.request;

import com.didi.hawiinav.http.Signer;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;
import com.didi.map.request.BaseRequest;

public class RouteRequest extends BaseRequest {
    public com.didi.hawiinav.outer.model.SignInfo signInfo;

    /**
     * With encryption enabled, a url is signed and the signature added to it as its token. A null
     * url, or any url without encryption, is returned unchanged.
     */
    public String addToken(String url) {
        if (null != url && HostConstant.ISENCRYPT) {
            // The signed text is method, server, url and User-Agent header joined by newlines.
            byte[] signData = ("GET\n" + HostConstant.getROUTE_SERVER() + "\n" + url + "\n" + "User-Agent：" + MapUtil.getUserAgent() + "\n").getBytes();
            // The signature field is only assigned on this path, so other calls leave its earlier
            // value.
            signature = Signer.sign(signData);
            url = url + (url.indexOf('?') < 0 ? "?" : "&") + "token=" + signature;
        }

        return url;
    }
}
