package com.didi.common.hundredsixtyonepwiyysc;

/**
 * Receives azimuth corrected for landscape rotation, with raw pitch and roll.
 */
public interface OrientationCallback {
    /**
     * 方向变化回调
     * @param azimuth 方位角
     * @param pitch 俯仰角
     * @param roll 横滚角
     */
    public void onOrientation(float azimuth, float pitch, float roll);
}
