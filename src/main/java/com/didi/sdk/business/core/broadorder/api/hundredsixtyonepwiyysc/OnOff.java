/*
 * Two int constants for an on/off value: ON is 1, OFF is 0.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

public interface OnOff {

    int ON = 1;
    int OFF = 0;
}
