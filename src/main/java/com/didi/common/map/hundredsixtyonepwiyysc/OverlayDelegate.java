/*
 * Contract for a set of overlays addressed either by OverlayId or by a String tag. It covers
 * presence checks, selection, selectability, attaching a Polyline or toggling attachment, and
 * listing ids. Most id-based operations have a matching String overload, while setSelectable and
 * setClickable take no id.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import com.didi.common.map.model.OverlayId;
import com.didi.common.map.model.Polyline;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface OverlayDelegate extends BaseDelegate {

    boolean hasOverlay(OverlayId id) throws MapNotExistApiException;

    boolean hasOverlay(String idTag) throws MapNotExistApiException;

    void select(OverlayId id) throws MapNotExistApiException;

	void setSelectable(boolean selectable) throws MapNotExistApiException;

	boolean isSelectable(OverlayId id) throws MapNotExistApiException;

    boolean isSelectable(String idTag) throws MapNotExistApiException;

    void select(String idTag) throws MapNotExistApiException;

	void setOverlays(List<OverlayId> points) throws MapNotExistApiException;

	boolean attach(OverlayId id, Polyline polyLine) throws MapNotExistApiException;

	/**
	 * Passes an attach flag instead of a Polyline, and like the Polyline form returns a boolean.
	 */
	boolean attach(OverlayId id, boolean attach) throws MapNotExistApiException;

	boolean attach(String idTag, Polyline polyLine) throws MapNotExistApiException;

	boolean attach(String idTag, boolean attach) throws MapNotExistApiException;

	List<String> getIds() throws MapNotExistApiException;

	void setClickable(boolean clickable) throws MapNotExistApiException;

}
