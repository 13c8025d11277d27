package com.kf.universal.auth.api.verify;

import com.didichuxing.foundation.rpc.hundredsixtyonepobovtx;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;

/**
 * Verification and channel requests. Each result is delivered only through the callback, and
 * VerifyService runs that callback on the main thread.
 */
public interface VerifyApi {



    /**
     * v2版本的身份校验
     *
     * @param unifiedProductId unifiedProductId
     */
    void verifyIdentityV2(int channelId, int unifiedProductId, hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<IdentityBean> callback);

    /**
     * 请求渠道身份校验 获取身份校验结果
     */
    void verifyIdentity(final int channelId, final String token, int unifiedProductId, int opType, final String value, final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<IdentityBean> callback);

    /**
     * 通过透传token绑定渠道 获取绑定链接
     *
     * @param token            token
     */
    void bindChannel(final int channelId, final String token, final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<BindUrlBean> callback);

    /**
     * 查询支付渠道 query channel list
     *
     * @param callback callback
     */
    void queryChannelList(final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<VerifyBean> callback);

    /**
     * @param unifiedProductId unifiedProductId
     * @param showIdentify     showIdentify
     * @param callback         callback
     */
    void queryChannelList(final String appSource, final String token, int unifiedProductId, boolean showIdentify, int price, final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<VerifyBean> callback);

    /**
     * 通过授权获取到的code换取用户unionId
     *
     * @param appId    微信小程序appId
     * @param code     登录凭证code  用户态code
     * @param callback callback
     */
    void code2UnionId(String appId, String code, final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<UnionIdBean> callback);


}
