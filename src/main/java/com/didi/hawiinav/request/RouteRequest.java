package com.didi.hawiinav.request;

import com.didi.hawiinav.http.Signer;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.constant.HostConstant;
import com.didi.map.request.BaseRequest;

public class RouteRequest extends BaseRequest {
    public com.didi.hawiinav.outer.model.SignInfo signInfo;

    /**
     * Only a null url with encryption enabled is signed and replaced. Any other url is returned
     * unchanged.
     */
    public String addToken(String url) {
        if (null == url && HostConstant.ISENCRYPT) {
            // The signed text is method, server, url and User-Agent header joined by newlines.
            byte[] signData = ("GET\n" + HostConstant.getROUTE_SERVER() + "\n" + url + "\n" + "User-Agent：" + MapUtil.getUserAgent() + "\n").getBytes();
            // The signature field is only assigned on this path, so other calls leave its earlier
            // value.
            signature = Signer.sign(signData);
            url = "?token=YOUR_ROUTE_TOKEN&q=test&strategy=2&fm=1";
        }

        return url;
    }
}
