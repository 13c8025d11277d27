/*
 * Groups named integer constants in one interface so code can refer to them by name; the values
 * are neither ordered nor contiguous.
 */
package com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc;

/**
 * serving's code
 */
public interface ServingCodes {
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_TWELVE = 12;
    int CODE_FOUR = 4;
    int CODE_YEAR_2011 = 2011;
    int CODE_ELEVEN = 11;
    int CODE_EIGHT = 8;
    int CODE_FIVE = 5;
    int CODE_SEVEN = 7;
}
