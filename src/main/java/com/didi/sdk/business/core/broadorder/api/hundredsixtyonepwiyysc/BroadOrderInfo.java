/*
 * Read-only view of an order record: counts, flags, identifiers, distance and the start, end and
 * stop points as map POIs. The interface only declares getters, so implementations supply every
 * value.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

import com.didi.sdk.business.api.MapServiceProvider;

import java.util.List;

public interface BroadOrderInfo {

    public static final int VERSION = 2;

    int getCount();

    boolean isNearby();

    boolean isUrgent();

    int getPriority();

    String getTag();

    String getOrderId();

    int getOrderType();

    int getLevel();

    int getDistance();

    boolean isForced();

    boolean isCancelled();

    boolean isExpired();

    MapServiceProvider.Poi getFrom();

    MapServiceProvider.Poi getTo();

    /**
     * Sits beside getFrom and getTo; whether this list also holds those two points is up to each
     * implementation.
     */
    List<MapServiceProvider.Poi> getPois();

    String getDescription();

    boolean isMultiStop();

    boolean isAutoAccept();

    boolean isPaid();
}
