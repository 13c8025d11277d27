/*
 * Holds the analytics event ids and the parameter keys attached to them as compile-time string
 * constants, so that callers and EventTracker spell each one the same way. EventNames groups the
 * event ids by feature, and each id ends in _sw or _ck. ParamKeys holds the map keys for the
 * values sent with an event. EventTracker fills five of these keys itself whenever order params
 * are held.
 */
package com.kf.universal.base.analytics;

/**
 * No instance is needed. Both nested classes hold only static final String literals, which Java
 * inlines at each use site, so any code using a changed value must be recompiled.
 */
public class AnalyticsConstants {

    /**
     * These values are passed as eventId to EventTracker.trackEvent. Renaming a value changes the
     * id that is sent, so reports under the old id and the new id no longer line up.
     */
    public static class EventNames {
        public static final String defaultChannel = "kf_pay_default_channel";
        public static final String billSwitch = "kf_pay_bill_sw";
        public static final String goodsTagSwitch = "kf_pay_goods_tag_sw";
        public static final String economicCardSwitch = "kf_pay_economic_card_sw";
        public static final String feeWarningSwitch = "kf_pay_feewarning_sw";
        public static final String payItSuccessSwitch = "kf_pay_payIt_success_sw";

        /**
         * The click ids in this group share the kf_pay_ prefix with the _sw ids above, and each
         * ends in _ck.
         */
        public static final String payWayClick = "kf_pay_payWay_ck";
        public static final String pageBillClick = "kf_pay_page_bill_ck";
        public static final String feeWarningClick = "kf_pay_feewarning_ck";
        public static final String goodsIconClick = "kf_pay_goods_icon_ck";
        public static final String economicCardButtonClick = "kf_pay_economic_card_button_ck";
        public static final String payItClick = "kf_pay_payIt_ck";
        public static final String pageBillRefundClick = "kf_pay_page_bill_refund_ck";


        /**
         * The ids for the end price page use a kf_end_ prefix instead of kf_pay_.
         */
        public static final String endPriceQuestionsSwitch = "kf_end_price_questions_sw";
        public static final String endPriceExplainSwitch = "kf_end_price_explain_sw";
        public static final String endPriceExplainClick = "kf_end_price_explain_ck";
        public static final String endPriceQuestionsClick = "kf_end_price_questions_ck";

        /**
         * The ids for the cashier page use the fin_pay_xzyf_ prefix, unlike the other groups.
         */
        public static final String cashierSwitch = "fin_pay_xzyf_cashier_sw";
        public static final String cashierPolicySelectBoxClick = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public static final String cashierContractSwitch = "fin_pay_xzyf_cashier_contract_sw";
        public static final String cashierContractClick = "fin_pay_xzyf_cashier_contract_ck";

        public static final String bubblePrePaySwitch = "kf_bubble_prePay_sw";
        public static final String bubblePrePayMonthPaySwitch = "kf_bubble_prePay_monthPay_sw";
        public static final String bubblePrePayItemClick = "kf_bubble_prePay_item_ck";
        public static final String bubblePrePayOkClick = "kf_bubble_prePay_ok_ck";
        public static final String bubblePrePayAgreeClick = "kf_bubble_prePay_agree_ck";
        public static final String bubblePayWaySwitch = "kf_bubble_payWay_sw";
        public static final String bubblePayWayItemClick = "kf_bubble_payWay_item_ck";
        public static final String bubblePayWayOkClick = "kf_bubble_payWay_ok_ck";
    }

    /**
     * These are keys for the parameter map given to trackEvent.
     */
    public static class ParamKeys {
        public static final String billStatus = "bill_status";

        public static final String feeTipType = "fee_tip_type";

        public static final String status = "status";

        public static final String payChannel = "pay_channel";

        public static final String payModel = "pay_model";
        public static final String title = "title";

        public static final String type = "type";

        public static final String cashShowStatus = "cash_show_status";

        public static final String payType = "pay_type";

        public static final String skuType = "sku_type";

        /**
         * EventTracker writes businessId, orderId, orderStatus, carLevel and source itself after
         * the caller's entries, so a caller's value under any of these keys is overwritten when
         * order params are held.
         */
        public static final String businessId = "business_id";
        public static final String orderId = "order_id";
        public static final String orderStatus = "order_status";
        public static final String isFullScreen = "is_full_screen";
        public static final String scene = "scene";
        /**
         * The value is carlevel without an underscore, unlike the other keys made of several
         * words.
         */
        public static final String carLevel = "carlevel";
        public static final String source = "source";
        public static final String realnameName = "realname_name";
        public static final String realnameStatus = "realname_status";
        public static final String authorizationStatus = "authorization_status";
        public static final String contractName = "contract_name";
        public static final String defaultCheckbox = "default_checkbox";
        public static final String detailId = "detail_id";
        public static final String skuId = "sku_id";

    }
}
