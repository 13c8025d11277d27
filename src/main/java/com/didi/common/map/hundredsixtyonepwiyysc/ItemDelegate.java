package com.didi.common.map.hundredsixtyonepwiyysc;

import com.didi.common.map.model.LatLng;

import java.util.List;

/**
 * Per-item contract. No method here declares MapNotExistApiException.
 */
public interface ItemDelegate {
    //获取Item Name
    String getItemName();

    /**
     * An item count on a single item, kept apart from the index given to setIndex.
     */
    int getItemCount();
    //是否选中
    boolean isSelected();
    //获取item样式
    ItemStyle getStyle();
    //设置item的index
    void setIndex(int index);
    //设置 item 的 style
    void setStyle(ItemStyle style);
    //设置 item 是否选中
    void setSelected(boolean selected);
    //获取item的成员对象
    Object getData();
    //是否可用
    boolean isEnabled();
    //获取item的轨迹
    List<LatLng> getPoints();
}
