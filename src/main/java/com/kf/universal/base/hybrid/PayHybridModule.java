/*
 * Turns calls from a hybrid web container into an Activity result. Each handler builds an Intent
 * with its own extras, sets it as RESULT_OK on the container's activity and then finishes that
 * activity. Coupon selection and cancellation share mTicketId and selectBestCombination through
 * finishWithResult, while the deduction and refresh handlers build their intents inline. No
 * handler uses the callback argument, so the caller learns the outcome only from the finished
 * activity's result.
 */
package com.kf.universal.base.hybrid;

import android.app.Activity;
import android.content.Intent;

import com.didi.onehybrid.BaseHybridModule;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.jsbridge.hundredsixtyonekfruizkyc;
import com.didi.onehybrid.jsbridge.hundredsixtyonezwznsb;
import com.kf.universal.base.log.LogUtil;

import org.json.JSONObject;

public class PayHybridModule extends BaseHybridModule {
    public static final String HYBRID_MODULE_NAME = "PayHybridModule";
    private final String TAG = PayHybridModule.class.getSimpleName();

    private String mTicketId;
    /**
     * Set only by selectedCoupon; cancelling leaves it as it was, so a later cancel still returns
     * the earlier flag.
     */
    private int selectBestCombination = 0;

    public PayHybridModule(HybridableContainer container) {
        super(container);
    }

    /**
     * 本页js功能
     * @param params selectedCoupon优惠券选择调用
     */
    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc = "selectedCoupon")
    public void selectedCoupon(JSONObject params, hundredsixtyonekfruizkyc callback) {
        // Missing keys give an empty id and a flag of 0, since optString and optInt return
        // defaults instead of throwing.
        mTicketId = params.optString("coupon_id");
        selectBestCombination = params.optInt("select_best_combination");
        finishWithResult();
    }

    /**
     * 本页js功能，取消已经选择的优惠券
     */
    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc = "cancelSelectedCoupon")
    public void cancelSelectedCoupon(JSONObject params, hundredsixtyonekfruizkyc callback) {
        mTicketId = "";
        finishWithResult();
    }

    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc="selectDeduction")
    public void selectDeduction(JSONObject params, hundredsixtyonekfruizkyc callback){
        Intent intent=new Intent();
        // The whole params object is passed on as a JSON string for the receiving activity to
        // parse.
        intent.putExtra("param_change_dachejin", params.toString());
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    @hundredsixtyonezwznsb(hundredsixtyonepwiyysc="refreshPayInfo")
    public void refreshPayInfo(JSONObject params, hundredsixtyonekfruizkyc callback){
        LogUtil.fi(TAG,"refreshPayInfo");
        Intent intent=new Intent();
        intent.putExtra("param_refresh_payinfo", true);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

    /**
     * 返回结果
     */
    private void finishWithResult() {
        // Both extras are always sent, so after a cancel the receiver gets an empty coupon id.
        Intent intent = new Intent();
        intent.putExtra("para_coupons_select", mTicketId);
        intent.putExtra("para_select_best_combination", selectBestCombination);
        mHybridContainer.getActivity().setResult(Activity.RESULT_OK, intent);
        mHybridContainer.getActivity().finish();
    }

}
