/*
 * Adds one clear operation, which may throw MapNotExistApiException, to the DelegateMarker type.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface ClearDelegate extends DelegateMarker {

	void clear() throws MapNotExistApiException;

}
