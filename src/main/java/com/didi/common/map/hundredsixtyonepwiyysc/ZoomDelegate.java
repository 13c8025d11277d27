/*
 * Extends BaseDelegate with one float zoom setter that may throw MapNotExistApiException.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ZoomDelegate extends BaseDelegate {
	void setZoom(float zoom) throws MapNotExistApiException;
}
