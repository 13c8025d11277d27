/*
 * Implements VerifyApi by turning each call's arguments into a HashMap and passing it, with the
 * caller's callback, to a VerifyService proxy. Nothing is returned, so results arrive only through
 * the callback. The constructor builds two proxies against different base URLs: identity, binding
 * and channel-list requests use payService, and code2UnionId uses commonService. verifyIdentityV2,
 * verifyIdentity and bindChannel nest the public parameters from ParamsUtil under the publicParam
 * key. queryChannelList instead puts its fields straight into that public map, and code2UnionId
 * sends no public parameters.
 */
package com.kf.universal.auth.api.verify;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.hundredsixtyonenkhshgaw;
import com.didichuxing.foundation.rpc.hundredsixtyonepobovtx;
import com.kf.universal.auth.api.verify.bean.BindUrlBean;
import com.kf.universal.auth.api.verify.bean.IdentityBean;
import com.kf.universal.auth.api.verify.bean.UnionIdBean;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.base.utils.ParamsUtil;

import java.util.HashMap;

public class VerifyApiImpl implements VerifyApi {

    public static final String TOKEN = "token";
    public static final String APP_SOURCE = "appSource";
    public static final String UNIFIED_PRODUCT_ID = "unifiedProductId";
    public static final String CHANNEL_ID = "channel_id";
    public static final String PUBLIC_PARAM = "publicParam";
    public static final String OPEN_ID = "open_id";
    public static final String OPEN_KEY = "open_key";
    public static final String AUTH_CODE = "auth_code";
    public static final String OP_TYPE = "op_type";
    /**
     * Op type codes that verifyIdentity turns into the key for its value: 1 to open_id, 2 to
     * auth_code, 3 to open_key.
     */
    public static final int OP_TYPE_OPEN_ID = 1;
    public static final int OP_TYPE_AUTH_CODE = 2;
    public static final int OP_TYPE_OPEN_KEY = 3;
    public static final String CALLER = "caller";
    public static final String SOURCE = "source";
    public static final String APP_ID = "app_id";
    public static final String CODE = "code";
    public static final String PARAMS = "params";
    public static final String BUSINESS_CHANNEL_LIST = "businessChannelList";

    public static final String PRICE = "price";
    public static final String SHOW_IDENTIFY = "showIdentify";
    /**
     * Kept for ParamsUtil, which is asked for public parameters again on every request rather than
     * once here.
     */
    private Context context;


    private VerifyService payService;
    private VerifyService commonService;


    public VerifyApiImpl(Context context) {
        this.context = context;

        // Each proxy is built once here and reused for all calls, and both are built from the same
        // context.
        payService = new hundredsixtyonenkhshgaw(context).hundredsixtyonepwiyysc(
                VerifyService.class, "https://pay.ridepay.example/web_wallet/passenger/pay");

        commonService = new hundredsixtyonenkhshgaw(context).hundredsixtyonepwiyysc(
                VerifyService.class, "https://common.ridepay.example");
    }

    /**
     * 获取公共参数
     */
    private HashMap<String, Object> publicParams() {
        return ParamsUtil.getPublicParams(context);
    }

    @Override
    public void verifyIdentityV2(int channelId, int unifiedProductId, final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<IdentityBean> callback) {

        HashMap<String, Object> map = new HashMap<>();
        // Unlike verifyIdentity and bindChannel, the token comes from the public parameters, not
        // from the caller.
        map.put(TOKEN, ParamsUtil.getPublicParam(context, TOKEN));
        map.put(CHANNEL_ID, String.valueOf(channelId));
        map.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));
        //公共参数
        map.put(PUBLIC_PARAM, publicParams());
        payService.verifyIdentityV2(map, callback);
    }

    @Override
    public void verifyIdentity(final int channelId, final String token, int unifiedProductId, int opType, final String value, final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<IdentityBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(TOKEN, token);
        map.put(CHANNEL_ID, String.valueOf(channelId));
        map.put(UNIFIED_PRODUCT_ID, String.valueOf(unifiedProductId));

        // An opType outside 1 to 3 leaves opKey empty, so neither op_type nor the value is sent.
        // For example, opType 2 with value "abc" adds op_type "2" and auth_code "abc".
        String opKey = "";
        switch (opType) {
            case OP_TYPE_OPEN_ID:
                opKey = OPEN_ID;
                break;
            case OP_TYPE_AUTH_CODE:
                opKey = AUTH_CODE;
                break;
            case OP_TYPE_OPEN_KEY:
                opKey = OPEN_KEY;
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(opKey)) {
            map.put(OP_TYPE, String.valueOf(opType));
            map.put(opKey, value);
        }

        //公共参数
        map.put(PUBLIC_PARAM, publicParams());

        payService.verifyIdentity(map, callback);
    }

    @Override
    public void bindChannel(int channelId, String token, hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<BindUrlBean> callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(TOKEN, token);
        map.put(CHANNEL_ID, String.valueOf(channelId));
        //公共参数
        map.put(PUBLIC_PARAM, publicParams());

        payService.bindChannel(map, callback);
    }

    @Override
    public void queryChannelList(hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<VerifyBean> callback) {
        // Sends token and appSource as null, unifiedProductId "0", showIdentify "false" and price
        // "0".
        queryChannelList(null, null, 0, false, 0, callback);
    }

    @Override
    public void queryChannelList(String appSource, String token, int unifiedProductId, boolean showIdentify, int price, hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<VerifyBean> callback) {


        // Here the public parameters form the top level of the body, so a public entry with the
        // key token, unifiedProductId, appSource, showIdentify or price is replaced by the puts
        // below.
        HashMap<String, Object> map = publicParams();
        map.put(TOKEN, token);
        map.put(UNIFIED_PRODUCT_ID, unifiedProductId + "");
        map.put(APP_SOURCE, appSource);
        // The order amount and whether to show each channel's identity state are asked for too.
        map.put(SHOW_IDENTIFY, showIdentify + "");
        map.put(PRICE, price + "");

        payService.queryChannelList(map, callback);
    }

    @Override
    public void code2UnionId(String appId, String code, final hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<UnionIdBean> callback) {
        // Source and caller are fixed values, and unlike the pay requests no public parameters are
        // added.
        HashMap<String, Object> map = new HashMap<>();
        map.put(CODE, code);
        map.put(SOURCE, "weixin_mini");
        map.put(CALLER, "pay_verify");
        map.put(APP_ID, appId);
        // Sent through commonService, the proxy on the common base URL rather than the pay one.
        commonService.code2UnionId(map, callback);
    }
}
