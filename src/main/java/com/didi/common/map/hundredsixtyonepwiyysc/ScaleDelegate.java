package com.didi.common.map.hundredsixtyonepwiyysc;

/**
 * Base of the delegates that transform the map, such as {@link RotateDelegate}.
 */
public interface ScaleDelegate {
}
