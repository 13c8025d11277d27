/*
 * Shared constants for the driver app: string keys, mostly lowercase, and a few such as
 * ACTION_GET_PAYMENT whose value repeats the name, plus integer flags, request codes and small
 * numbers. Interface fields are implicitly public, static and final. They are compile-time
 * constants that callers may read qualified, or use unqualified by implementing the interface.
 */
package com.peltelin.driver.util;

public interface Constants {
    String PARAMS_END_CHARGE_RESPONSE = "params_end_charge_response";

    /**
     * An int on/off pair, 1 for enabled and 0 for disabled.
     */
    int FLAG_ENABLED = 1;
    int FLAG_DISABLED = 0;
    String PARAMS_GOPICK_NEW_ORDER = "params_gopick_new_order";

    String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";
    String PARAMS_NEW_ORDER = "params_new_order";
    String PARAMS_OID = "params_oid";
    String PARAMS_OIDS = "params_oids";

    String PARAMS_MSG = "params_msg";
    String MSG_PAY = "msg_pay";

    String MSG_ACTION_ANNOUNCE = "msg_action_announce";
    String MSG_EXTRA_PROTOBUF_BYTES = "msg_extra_protobuf_bytes";

    String PARAMS_SCENE = "params_scene";
    String PARAMS_PAY_STATUS = "params_pay_status";
    String PARAMS_PAY_TYPE_TXT = "params_pay_type_txt";

    String PUSH_IP = "push_ip";
    String PUSH_PORT = "push_port";
    String API_URL = "api_url";
    String API_V2_URL = "api_v2_url";
    String API_V2_OTHER_URL = "api_v2_other_url";
    String PASSPORT_URL = "passport_url";

    String PARAMS_TTS = "params_tts";
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";
    String FEE_DETAIL_URL = "fee_detail_url";
    String SERV_STANDARD_URL = "serv_standard_url";
    String SHOW_DIALOG_CARD = "show_dialog_card";

    /**
     * Each request code's value is the number in its name, and a new code should not reuse any
     * value listed here.
     */
    int REQUEST_CODE_100 = 100;
    int REQUEST_CODE_258 = 258;
    int REQUEST_CODE_260 = 260;
    int REQUEST_CODE_276 = 276;
    int REQUEST_CODE_280 = 280;
    int REQUEST_CODE_283 = 283;
    int REQUEST_CODE_450 = 450;
    int MAX_RETRY_COUNT = 3;

    String PARAMS_ORDER_TYPE = "params_order_type";

    String PARAMS_COLLECT_INFO = "param_collect_info";
    String EMPTY_STRING = "";

    int VALUE_ONE = 1;
    int VALUE_MINUS_ONE = -1;
    int VALUE_TEN = 10;

    String UDACHE_DEV_FILE = "udache_dev.txt";

    int REQUEST_CODE_312 = 312;
    int REQUEST_CODE_313 = 313;
}
