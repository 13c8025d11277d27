/*
 * Holds the string keys for order extras. OrderParams names values carried with an order, such as
 * business, passenger, travel, pay-status and state entries. Actions names order events: finish,
 * cancellation by the driver or the passenger, status change or error, and payment lookup. Keys
 * are matched by their exact string value, so renaming a value breaks every producer or consumer
 * that still uses the old one.
 */
package com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc;

public interface ServingKeys {

    /**
     * 订单专用的Extras
     */
    public interface Extras {


        public interface OrderParams {

            String ORDER_BUSINESS_ID = "order_business_id";
            String ORDER_PASSENGER_ID = "order_passenger_id";
            String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";
            String PAY_STATUS = "params_pay_status";
            String TRAVEL_ID = "params_travel_id";
            String IM_PRODUCT_ID = "im_product_id";
            String O_STATE = "o_state";
            String OID = "params_oid";
            String DATA = "params_data";
        }

        /**
         * Every action value below starts with a lower-case action_ prefix except
         * ACTION_GET_PAYMENT, whose value is its upper-case constant name.
         */
        public interface Actions {

            String ACTION_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";

            /**
             * 订单完成
             */

            String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";

            /**
             * 司机取消
             */
            String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";

            /**
             * 乘客取消
             */
            String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";

            /**
             * 订单状态改变
             */
            String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";

            /**
             * 订单状态错误
             */
            String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";

            /**
             * 获取支付信息
             */
            String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
        }
    }

}
