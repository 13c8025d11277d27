/*
 * Two named int state constants, 4 and 3, with no behaviour.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

public interface StateCodes {

    int STATE_4 = 4;

    int STATE_3 = 3;
}
