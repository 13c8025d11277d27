package com.didi.hawiinav.event;

import com.didi.map.outer.model.LatLng;

/**
 * 禁停事件展示状态及相关数据.
 *
 */
public class NoParkEvent {

    /**
     * 不展示.
     */
    public static final int STATE_NONE = 0;
    /**
     * 正常展示.
     */
    public static final int STATE_ACTIVE = 1;
    /**
     * 后继事件.
     */
    public static final int STATE_PENDING = 2;
    /**
     * 已过期.
     */
    public static final int STATE_EXPIRED = 3;

    /**
     * 不闪烁.
     */
    public static final int FLASH_NONE = 0;
    /**
     * 常亮闪烁.
     */
    public static final int FLASH_SOLID = 1;
    /**
     * 间歇闪烁.
     */
    public static final int FLASH_BLINK = 2;
    /**
     * 移动.
     */
    public static final int FLASH_SCROLL = 3;
    /**
     * 快速闪烁.
     */
    public static final int FLASH_FAST = 4;

    /**
     * 展示状态.
     */
    private int state;

    /**
     * 闪烁状态.
     */
    private int flashState;

    /**
     * 大头显示.
     */
    private String topContent;

    /**
     * 小头显示.
     */
    private String bottomContent;

    /**
     * 开始位置.
     */
    private LatLng startPos;

    /**
     * 开始的数组index.
     */
    private int startCoorIdx;

    /**
     * 闪现路段的终点.
     */
    private LatLng endPos;

    /**
     * 闪现路段终点的数组index.
     */
    private int endCoorIdx;

    /**
     * icon显示的位置.
     */
    private int iconCoorIdx;

    /**
     * icon显示的位置.
     */
    private LatLng iconPos;

    /**
     * route link 数据字段 event id.
     */
    private int eventId;

    /**
     * route link 数据字段 路线id.
     */
    private long routeId;

    /**
     * route link 数据字段 linkid.
     */
    private long linkId;

    /**
     * 是否强制更新.
     */
    private boolean forceUpdate;

    /**
     * 闪亮距离占总距离的比例.
     */
    private float ratio;

    /**
     * Carried through the builder but left out of toString, like ratio.
     */
    private float expireMinutes;

    /**
     * Instantiates a new NoParkEvent.
     */
    private NoParkEvent() {
    }

    /**
     * Gets state.
     *
     * @return the state
     */
    public int getState() {
        return state;
    }

    /**
     * Gets flash state.
     *
     * @return the flash state
     */
    public int getFlashState() {
        return flashState;
    }

    /**
     * 得到顶部对象内容.
     *
     * @return 得到顶部对象内容
     */
    public String getTopContent() {
        return topContent;
    }

    /**
     * 得到低部对象内容.
     *
     * @return 低部对象内容
     */
    public String getBottomContent() {
        return bottomContent;
    }

    /**
     * 闪亮开始点经纬度.
     *
     * @return the start pos
     */
    public LatLng getStartPos() {
        return startPos;
    }

    /**
     * 得到闪亮开始点.
     *
     * @return 上亮开始点
     */
    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    /**
     * 闪亮结束点经纬度.
     *
     * @return the end pos
     */
    public LatLng getEndPos() {
        return endPos;
    }

    /**
     * 得到闪亮结束点.
     *
     * @return 结束点
     */
    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    /**
     * 得到Icon点 index
     *
     * @return icon点index
     */
    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    /**
     * 得到Icon点 位置
     *
     * @return icon位置
     */
    public LatLng getIconPos() {
        return iconPos;
    }

    /**
     * 得到event id.
     *
     * @return event id
     */
    public int getEventId() {
        return eventId;
    }

    /**
     * 得到路线id.
     *
     * @return 路线id
     */
    public long getRouteId() {
        return routeId;
    }

    /**
     * 得到link id.
     * @return link id
     */
    public long getLinkId() {
        return linkId;
    }

    /**
     * 是否强制更新.
     * @return 是否强制更新.
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * 得到闪亮路段在全长的比例.
     * @return 闪亮路段在全长的比例.
     */
    public float getRatio(){
        return ratio;
    }

    public float getExpireMinutes() {
        return expireMinutes;
    }

    /**
     * ratio and expireMinutes are not included in this output.
     */
    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }

    /**
     * NoParkEvent Builder for easy construction.
     */
    public static class Builder {
        /**
         * 展示状态.
         */
        private int state;
        /**
         * 闪烁状态.
         */
        private int flashState;
        /**
         * 大头内容字段.
         */
        private String topContent;
        /**
         * 小头内容字段.
         */
        private String bottomContent;
        /**
         * 起点经纬度.
         */
        private LatLng startPos;
        /**
         * 起点的数组index.
         */
        private int startCoorIdx;
        /**
         * 闪亮路段终点.
         */
        private LatLng endPos;
        /**
         * 闪亮路段终点index.
         */
        private int endCoorIdx;
        /**
         * icon在路线上的index.
         */
        private int iconCoorIdx;
        /**
         * icon位置.
         */
        private LatLng iconPos;
        /**
         * event id.
         */
        private int eventId;
        /**
         * route id.
         */
        private long routeId;
        /**
         * link id.
         */
        private long linkId;
        /**
         * 是否强制更新.
         */
        private boolean forceUpdate;
        /**
         * 闪亮路段在全长的比例.
         */
        private float ratio;

        /**
         * No unit conversion is done here; the value is passed to the event as given.
         */
        private float expireMinutes;

        /**
         * 设置状态.
         * @param state 状态
         */
        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        /**
         * 设置闪烁状态.
         * @param flashState 闪烁状态
         */
        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        /**
         * 设置大头部.
         * @param topContent 大头部
         */
        public Builder setTopContent(String topContent) {
            this.topContent = topContent;
            return this;
        }

        /**
         * 设置小头部.
         * @param bottomContent 小头部
         */
        public Builder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        /**
         * 设置开始位置.
         * @param startPos 开始位置
         */
        public Builder setStartPos(LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        /**
         * 设置开始位置的数组index.
         * @param startCoorIdx 开始位置数组index
         */
        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        /**
         * 设置结束位置.
         * @param endPos 结束位置
         */
        public Builder setEndPos(LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        /**
         * 设置结束位置的数组index.
         * @param endCoorIdx 结束位置数组index
         */
        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        /**
         * 设置icon的index位置.
         * @param iconCoorIdx icon的index位置
         */
        public Builder setIconCoorIdx(int iconCoorIdx) {
            this.iconCoorIdx = iconCoorIdx;
            return this;
        }

        /**
         * 设置icon的位置.
         * @param iconPos icon的位置
         */
        public Builder setIconPos(LatLng iconPos) {
            this.iconPos = iconPos;
            return this;
        }

        /**
         * 设置event id.
         * @param eventId event id
         */
        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        /**
         * 设置route id.
         * @param routeId route id
         */
        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        /**
         * 设置link id.
         * @param linkId link id
         */
        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        /**
         * 设置是否强制更新.
         * @param forceUpdate 是否强制更新
         */
        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        /**
         * 设置闪亮路段在全长的比例.
         * @param ratio 闪亮路段在全长的比例
         */
        public Builder setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public Builder setExpireMinutes(float expireMinutes) {
            this.expireMinutes = expireMinutes;
            return this;
        }

        /**
         * Build NoParkEvent.
         *
         * @return 禁停事件
         */
        public NoParkEvent build() {
            // Each call creates a new event, so one builder can produce several events with the
            // same values. Later setter calls do not affect events already built.
            NoParkEvent event = new NoParkEvent();

            event.state = state;
            event.topContent = topContent;
            event.bottomContent = bottomContent;
            event.routeId = routeId;

            event.startPos = startPos;
            event.startCoorIdx = startCoorIdx;

            event.ratio = ratio;

            event.endPos = endPos;
            event.endCoorIdx = endCoorIdx;

            event.expireMinutes = expireMinutes;

            event.iconPos = iconPos;
            event.iconCoorIdx = iconCoorIdx;

            event.flashState = flashState;

            event.eventId = eventId;

            event.linkId = linkId;

            event.forceUpdate = forceUpdate;

            return event;
        }
    }
}
