/*
 * Shared string keys for two view-show actions, a strive-success action and two parameters.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

import com.didi.sdk.business.api.ServiceConfig;

public class SerialKeys {

    public static final String ACTION_RECEIVED_VIEW_SHOW = "action_serial_received_view_show";

    public static final String PARAM_BROAD_ORDER = "param_serial_broad_order";

    public static final String PARAM_STRIVE_OID = "param_serial_strive_oid";

    public static final String ACTION_VIEW_SHOW
            = "action_serial_view_show";

    /**
     * Built once, when the class is initialized, from ServiceConfig's package name, so that config
     * must be ready before SerialKeys is first used.
     */
    public static final String ACTION_STRIVE_SUCCESS = ServiceConfig.getInstance().getPackageName()
            + ".action_strive_success";
}
