/*
 * Two int constants for a toggle value: ON is 1, OFF is 0.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

public interface Toggle {

    int ON = 1;
    int OFF = 0;
}
