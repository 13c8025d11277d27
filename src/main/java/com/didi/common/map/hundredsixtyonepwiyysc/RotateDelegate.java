/*
 * Extends ScaleDelegate with rotate, which takes float angles and declares no checked exception.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

public interface RotateDelegate extends ScaleDelegate {
	void rotate(float angles);
}
