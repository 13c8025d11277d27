/*
 * Declares three integer mode constants with the values 1 to 3.
 */
package com.didichuxing.tracklib.hundredsixtyonepwiyysc;

/**
 * 模式常量
 */
public interface TrackModes {

    int MODE_ONE = 1;

    int MODE_TWO = 2;

    int MODE_THREE = 3;


}
