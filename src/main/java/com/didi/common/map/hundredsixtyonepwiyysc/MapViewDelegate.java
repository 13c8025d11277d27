/*
 * Contract for a map view: logo and scale control placement, rotation, zoom bounds, location,
 * bitmap, camera listening, polygons and animation. It extends BaseDelegate. setGesturesEnabled,
 * both setLocation overloads and getGeoCenter declare no checked exception, while every other
 * method declares MapNotExistApiException.
 */
package com.didi.common.map.hundredsixtyonepwiyysc;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraCallback;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polygon;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.CameraAnimation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

public interface MapViewDelegate extends BaseDelegate {
    void setLogoPosition(int position) throws MapNotExistApiException;

    void setScaleControlPosition(int position) throws MapNotExistApiException;
    //地图旋转
    void setRotation(double rotation) throws MapNotExistApiException;
    //设置地图是否可以拖动
    void setGesturesEnabled(boolean enabled);
    //地图放大
    void setZoom(float zoom) throws MapNotExistApiException;

    void setLocation(int infoWindowStatus, LatLng ll);

    void setBitmap(Bitmap bitmap) throws MapNotExistApiException;
    //设置地图最小的缩放级别
    void setMinZoom(float minZoom) throws MapNotExistApiException;

    /**
     * The longer setLocation overload adds an int width and height after the same infoWindowStatus
     * and LatLng.
     */
    void setLocation(int infoWindowStatus, LatLng ll, int width, int height);

    /**
     * Takes an int, while setMinZoom takes a float, so a float argument must be cast explicitly.
     */
    void setMaxZoom(int maxZoom) throws MapNotExistApiException;

    /**
     * Registers a Map.OnCameraChangeListener and a CameraCallback in one call.
     */
    void setCameraListener(Map.OnCameraChangeListener animationStoppedListener,
        CameraCallback callback)  throws MapNotExistApiException;

    void animate(Animation animation) throws MapNotExistApiException;

    void addPolygon(Polygon polygon) throws MapNotExistApiException;

    void setPoints(List<LatLng> points)  throws MapNotExistApiException;

    /**
     * Polygon points can be given either as a LatLng list or as a Polygon.Point array.
     */
    void setPointArray(Polygon.Point[] points)  throws MapNotExistApiException;

    void animate(CameraAnimation animation) throws MapNotExistApiException;
    //获取地图中心点经纬度
    GeoPoint getGeoCenter();
    //给地图内边框设置填充
    void setPadding(int padding) throws MapNotExistApiException;
}
