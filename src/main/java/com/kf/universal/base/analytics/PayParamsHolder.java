package com.kf.universal.base.analytics;

import com.kf.universal.open.param.UniversalPayParams;

/**
 * The order that the pay pages are showing, for the events they send; null when none is.
 */
public class PayParamsHolder {

    public static final PayParamsHolder instance = new PayParamsHolder();

    /**
     * Volatile so that a value set on one thread is seen by the others; set null to clear it.
     */
    private volatile UniversalPayParams params;

    private PayParamsHolder() {
    }

    public UniversalPayParams getParams() {
        return params;
    }

    public void setParams(UniversalPayParams params) {
        this.params = params;
    }
}
