/*
 * Contract for driving a map instance: camera position and zoom limits, gestures, layers and
 * styling, and the markers, polylines and info windows placed on it. Overlay handles and their
 * listeners are looked up or registered by the OverlayId passed alongside them. It extends
 * BaseDelegate, and every method except setIcon declares MapNotExistApiException.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.Label;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.OverlayId;
import com.didi.common.map.model.Polyline;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.CameraAnimation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface MapDelegate extends BaseDelegate {
    //设置地图最小缩放等级
    void setMinZoom(float minZoom) throws MapNotExistApiException;
    // 根据OverlayId获取Marker
    Map.Marker getMarker(OverlayId tag) throws MapNotExistApiException;
    //设置地图样式
    void setMapType(int mapType) throws MapNotExistApiException;
    // 设置地图平移
    void setOffset(float offsetX, float offsetY) throws MapNotExistApiException;
    //设置定位Icon的锚点
    void setAnchor(PointF anchor) throws MapNotExistApiException;

    void setTitle(String title) throws MapNotExistApiException;
    //设置地图旋转的可用状态
    void setRotateEnabled(boolean enabled) throws MapNotExistApiException;
    //获取地图默认的标题弹出框
    InfoWindow getInfoWindow() throws MapNotExistApiException;
    //设置地图缩放等级
    void setZoomLevel(int zoomLevel) throws MapNotExistApiException;
    //设置地图语言
    void setLanguage(String language) throws MapNotExistApiException;
    //设置地图是否允许滑动
    void setFlingEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isTiltEnabled() throws MapNotExistApiException;
    //设置地图指南针控件的可见状态
    void setCompassEnabled(boolean enabled) throws MapNotExistApiException;


    //获取地图几何中心点x,y
    PointF getCenterPoint() throws MapNotExistApiException;
    //获取实时交通状态
    boolean isTrafficEnabled() throws MapNotExistApiException;

    List<LatLng> getPoints() throws MapNotExistApiException;

    /**
     * Looks up a polyline handle by OverlayId, the same key that bind and the listener setters
     * below take.
     */
    Map.Polyline getPolyline(OverlayId overlayId) throws MapNotExistApiException;

    InfoWindow getInfoWindow(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

    /**
     * Takes a float like setMinZoom, while setZoomLevel takes an int, so a fractional level can
     * only be set through these limits.
     */
    void setMaxZoom(float maxZoom) throws MapNotExistApiException;
    void setScale(float scale, float alignWithScale) throws MapNotExistApiException;
    /**
     * Only top and bottom are given here, whereas MapViewDelegate.setPadding takes one int.
     */
    void setPadding(int top, int bottom) throws MapNotExistApiException;

    void setMyLocationIcon(Context context, BitmapDescriptor bitmapDescriptor) throws MapNotExistApiException;

    /**
     * Pairs with getCenterPoint; both use an x,y PointF, while setCenter below takes a LatLng.
     */
    void setCenterPoint(PointF centerPoint) throws MapNotExistApiException;

    /**
     * The adapter and the click listener are each registered against one OverlayId rather than the
     * whole map.
     */
    void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, OverlayId overlayId) throws MapNotExistApiException;

    void setOnInfoWindowClickListener(Map.OnInfoWindowClickListener listener, OverlayId overlayId) throws MapNotExistApiException;

    /**
     * bind is overloaded on the handle type, Map.Marker or Map.Polyline, so the static type of the
     * first argument picks the method.
     */
    void bind(Map.Marker followTraceMark, OverlayId followTraceOverlayId)
            throws MapNotExistApiException;

    void bind(Map.Polyline inComingPolyLines, OverlayId inComingOverlayId)
            throws MapNotExistApiException;

    void setOnMarkerClickListener(Map.OnMarkerClickListener followPolyline, OverlayId followOverlayId)
            throws MapNotExistApiException;

    void setCenter(LatLng latLng)
            throws MapNotExistApiException;

    /**
     * animate is overloaded for Animation and CameraAnimation, and the static argument type picks
     * the method.
     */
    void animate(Animation animation) throws MapNotExistApiException;

    void animate(CameraAnimation cameraAnimation) throws MapNotExistApiException;

    void setIcon(Label label, BitmapDescriptor icon);

    void addPolyline(Polyline polylineGroup) throws MapNotExistApiException;

    void addMarker(Marker marker) throws MapNotExistApiException;

    void setCustomMapStyle(String path) throws MapNotExistApiException;

    /**
     * Buildings and indoor layers each come as a boolean setter and query pair.
     */
    void setBuildingsEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isBuildingsEnabled() throws MapNotExistApiException;

    void setIndoorEnabled(boolean enabled) throws MapNotExistApiException;

    boolean isIndoorEnabled() throws MapNotExistApiException;

    void setOverlookEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Separate Rect getters for the view and for the map.
     */
    Rect getViewRect() throws MapNotExistApiException;

    Rect getMapRect() throws MapNotExistApiException;

    void setZoomEnabled(boolean enabled) throws MapNotExistApiException;

    /**
     * Same signature as ClearDelegate.clear, but MapDelegate does not extend ClearDelegate, so a
     * MapDelegate is not a ClearDelegate or DelegateMarker by type.
     */
    void clear() throws MapNotExistApiException;

}
