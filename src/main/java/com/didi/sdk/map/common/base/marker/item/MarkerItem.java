package com.didi.sdk.map.common.base.marker.item;

/**
 * Items order themselves through Comparable; the state constants are the accepted toggle values.
 */
public interface MarkerItem extends Comparable<MarkerItem> {
    int STATE_INACTIVE = 0;
    int STATE_ACTIVE = 1;

    /**
     * 获取锚点经度
     *
     * @return longitude
     */
    double getLongitude();

    /**
     * 获取锚点纬度
     *
     * @return double
     */
    double getLatitude();

    /**
     * 获取锚点X（位于Bitmap中）
     *
     * @return float
     */
    float getAnchorX();

    /**
     * 获取锚点Y（位于Bitmap中）
     *
     * @return float
     */
    float getAnchorY();

    /**
     * 获取Marker被放到地图上时的index
     *
     * @return int
     */
    int getIndex();

    /**
     * 设置当前Marker可见性
     */
    void updateVisibility();

    /**
     * 设置当前Marker可见性
     */
    void setVisibility(int toggle);

    /**
     * 给Marker设置标识
     *
     * @param tag int
     */
    void setIndex(int tag);
}
