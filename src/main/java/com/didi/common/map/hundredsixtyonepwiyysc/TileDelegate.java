/*
 * Extends BaseDelegate with setters for a numeric tile id and for a Tile model; both may throw
 * MapNotExistApiException.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import com.didi.common.map.model.Tile;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface TileDelegate extends BaseDelegate {
	void setTileId(long tileId) throws MapNotExistApiException;

	void setTile(Tile tile) throws MapNotExistApiException;
}
