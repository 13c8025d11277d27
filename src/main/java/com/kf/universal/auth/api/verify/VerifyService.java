/*
 * Declares the HTTP calls behind VerifyApiImpl as an interface that a proxy is built from:
 * VerifyApiImpl passes VerifyService.class and a base URL to hundredsixtyonenkhshgaw and calls the
 * returned object. Every method takes the request fields as one Map and a typed
 * hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2 callback. Each declares Object as its return
 * type, which the shown callers ignore, so replies reach the code only through the callback. Each
 * method names its endpoint path in a hundredsixtyonezoaztqws annotation. The five endpoints cover
 * identity checks in two path versions, channel binding, the channel list and the code-to-unionId
 * exchange.
 */
package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.gson.hundredsixtyonekfruizkyc;
import com.didichuxing.foundation.net.rpc.http.hundredsixtyonepwiyysc.hundredsixtyonernfcaeyv;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonekebgcca;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonepglbhqkh;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyoneqdvnyhbhl;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonezoaztqws;
import com.didichuxing.foundation.rpc.annotation.hundredsixtyonezwznsb;
import com.didichuxing.foundation.rpc.hundredsixtyonepobovtx;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.Map;

/**
 * The value handed to hundredsixtyonekebgcca is 30 * 1000, that is 30000, and it is set once for
 * the whole interface rather than per method. The methods share one annotation pattern with two
 * differences: queryChannelList names hundredsixtyonekfruizkyc in hundredsixtyonezwznsb where the
 * others name hundredsixtyonegkqjka_2, and its map parameter also carries
 * hundredsixtyoneqdvnyhbhl. verifyIdentity and verifyIdentityV2 differ only in their paths, and
 * code2UnionId is the only method VerifyApiImpl calls on the proxy built with the common base URL.
 */
@hundredsixtyonekebgcca(hundredsixtyonepwiyysc = 30 * 1000)
public interface VerifyService extends hundredsixtyonepobovtx {


    /**
     * v2版本的身份校验
     */
    @com.didichuxing.foundation.rpc.annotation.hundredsixtyonebcvqrfj_2(hundredsixtyonepwiyysc = com.didichuxing.foundation.gson.hundredsixtyonepwiyysc_2.class)
    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc = com.didichuxing.foundation.net.rpc.http.hundredsixtyonegkqjka_2.class)
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "/v2/channel/identity/verify")
    @hundredsixtyonernfcaeyv
    Object verifyIdentityV2(@com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") Map<String, Object> params, @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<IdentityBean> callback);

    /**
     * 请求渠道校验 获取校验结果
     */
    @com.didichuxing.foundation.rpc.annotation.hundredsixtyonebcvqrfj_2(hundredsixtyonepwiyysc = com.didichuxing.foundation.gson.hundredsixtyonepwiyysc_2.class)
    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc = com.didichuxing.foundation.net.rpc.http.hundredsixtyonegkqjka_2.class)
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "/channel/identity/verify")
    @hundredsixtyonernfcaeyv
    Object verifyIdentity(@com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") Map<String, Object> params, @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<IdentityBean> callback);

    /**
     * 请求绑定渠道 获取绑定链接
     */
    @com.didichuxing.foundation.rpc.annotation.hundredsixtyonebcvqrfj_2(hundredsixtyonepwiyysc = com.didichuxing.foundation.gson.hundredsixtyonepwiyysc_2.class)
    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc = com.didichuxing.foundation.net.rpc.http.hundredsixtyonegkqjka_2.class)
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "/channel/bind")
    @hundredsixtyonernfcaeyv
    Object bindChannel(@com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") Map<String, Object> params, @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<BindUrlBean> callback);

    /**
     * 请求支付渠道列表
     */
    @com.didichuxing.foundation.rpc.annotation.hundredsixtyonebcvqrfj_2(hundredsixtyonepwiyysc = com.didichuxing.foundation.gson.hundredsixtyonepwiyysc_2.class)
    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc = hundredsixtyonekfruizkyc.class)
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "/v2/channel/list")
    @hundredsixtyonernfcaeyv
    Object queryChannelList(@com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") @hundredsixtyoneqdvnyhbhl(hundredsixtyonepwiyysc = "") Map<String, Object> params, @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<VerifyBean> callback);

    /**
     * 用code换取unionId
     */
    @com.didichuxing.foundation.rpc.annotation.hundredsixtyonebcvqrfj_2(hundredsixtyonepwiyysc = com.didichuxing.foundation.gson.hundredsixtyonepwiyysc_2.class)
    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc = com.didichuxing.foundation.net.rpc.http.hundredsixtyonegkqjka_2.class)
    @hundredsixtyonezoaztqws(hundredsixtyonepwiyysc = "/webapp/platform/oauth2/code2UnionId")
    @hundredsixtyonernfcaeyv
    Object code2UnionId(@com.didichuxing.foundation.rpc.annotation.hundredsixtyonepwiyysc_2(hundredsixtyonepwiyysc = "") Map<String, Object> params, @hundredsixtyonepglbhqkh(hundredsixtyonepwiyysc = ThreadType.MAIN) hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<UnionIdBean> callback);
}
