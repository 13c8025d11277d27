/*
 * Common contract extended by MapDelegate, MapViewDelegate, OverlayDelegate, TileDelegate and
 * ZoomDelegate. Every method except getTag declares the checked MapNotExistApiException, so
 * callers must catch or propagate it.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface BaseDelegate {
    void setVisible(boolean visible) throws MapNotExistApiException;

    boolean isVisible() throws MapNotExistApiException;

    Object getTag();

	void release() throws MapNotExistApiException;

    int getMapType() throws MapNotExistApiException;

    boolean isEnabled() throws MapNotExistApiException;


    String getName() throws MapNotExistApiException;

    void setType(int type) throws MapNotExistApiException;
}
