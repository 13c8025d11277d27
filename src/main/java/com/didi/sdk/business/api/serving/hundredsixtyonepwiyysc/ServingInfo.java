/*
 * Describes one serving order as a read-only view: its id, vehicle and business type, state
 * checks, start, end and route points, timing, priority and title. It extends both the chat-order
 * and the serving contracts, so one implementation can be passed to either, and it redeclares
 * getVehicleType and getBusinessType from them. The nested TimeInfo pairs a timestamp with a flag
 * saying whether that timestamp holds.
 */
package com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.ServingProvider;

import java.util.List;

/**
 * 单个服务对象
 */
public interface ServingInfo extends IMServiceProvider.ChatOrder, ServingProvider.Serving {

    int FLAG_OFF = 0;

    int FLAG_ON = 1;

    /**
     * FLAG_DEFAULT has the same value as FLAG_ON, so the default state is on.
     */
    int FLAG_DEFAULT = 1;

    String getOrderId();

    @Override
    int getVehicleType();

    @Override
    int getBusinessType();

    int getServiceState();

    boolean isCancelable();

    boolean isDriverArrived();

    boolean isNeedConfirm();

    boolean isFinished();

    boolean isEnabled();

    boolean isVisible();

    boolean isShowDetail();

    int getPriority();

    TimeInfo getTimeInfo();

    boolean isPassengerOnBoard();

    MapServiceProvider.Poi getStartPoi();

    MapServiceProvider.Poi getEndPoi();

    boolean isRouteReady();

    boolean isSupportChat();

    boolean isLocked();

    List<MapServiceProvider.Poi> getPoiList();

    String getServiceTitle();

    public interface TimeInfo {

        public long getTime();

        public boolean isValid();
    }

    public boolean isEditable();

    boolean isNavigating();
    boolean isPaid();

    public boolean isRated();

    public boolean isOverTime();

    public boolean isShared();
}
