/*
 * An order from the back-end's list, filled by Gson from oid, status, business_type and
 * vehicle_type, plus priority, title and paid under their own names. Validity drives several
 * answers: the order is valid, cancelable, enabled and visible while it has an id and its status
 * is not done, cancelled or failed. Most of the other ServingInfo questions get fixed answers
 * here, such as false, null or an empty list.
 */
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingInfo;
import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingStatus;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An order of the driver's as the back-end gives it (dGetOrderList); what the reply leaves out
 * reads as unset.
 */
public class ServingOrder implements ServingInfo {

    /**
     * Gson leaves missing fields at their defaults: a null id, 0 for the ints and false for paid.
     */
    @SerializedName("oid")
    private String orderId;
    @SerializedName("status")
    private int serviceState;
    @SerializedName("business_type")
    private int businessType;
    @SerializedName("vehicle_type")
    private int vehicleType;
    private int priority;
    private String title;
    private boolean paid;

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public int getVehicleType() {
        return vehicleType;
    }

    @Override
    public int getBusinessType() {
        return businessType;
    }

    @Override
    public int getServiceState() {
        return serviceState;
    }

    @Override
    public boolean isValid() {
        // Example: an order with an id and STATUS_WAITING is valid, but one with a null id is
        // invalid whatever its status.
        return orderId != null && serviceState != ServingStatus.STATUS_DONE
                && serviceState != ServingStatus.STATUS_CANCELLED && serviceState != ServingStatus.STATUS_FAILED;
    }

    @Override
    public boolean isCancelable() {
        return isValid();
    }

    @Override
    public boolean isDriverArrived() {
        return false;
    }

    @Override
    public boolean isNeedConfirm() {
        return serviceState == ServingStatus.STATUS_WAITING;
    }

    @Override
    public boolean isFinished() {
        return serviceState == ServingStatus.STATUS_DONE;
    }

    @Override
    public boolean isEnabled() {
        return isValid();
    }

    @Override
    public boolean isVisible() {
        return isValid();
    }

    @Override
    public boolean isShowDetail() {
        return false;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    /**
     * Callers must handle null here and from both POI getters.
     */
    @Override
    public TimeInfo getTimeInfo() {
        return null;
    }

    @Override
    public boolean isPassengerOnBoard() {
        return false;
    }

    @Override
    public MapServiceProvider.Poi getStartPoi() {
        return null;
    }

    @Override
    public MapServiceProvider.Poi getEndPoi() {
        return null;
    }

    @Override
    public boolean isRouteReady() {
        return false;
    }

    @Override
    public boolean isSupportChat() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public List<MapServiceProvider.Poi> getPoiList() {
        // A new list is made on each call, so callers can change it without touching the order.
        return new ArrayList<>();
    }

    @Override
    public String getServiceTitle() {
        return title;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isNavigating() {
        return false;
    }

    @Override
    public boolean isPaid() {
        return paid;
    }

    @Override
    public boolean isRated() {
        return false;
    }

    @Override
    public boolean isOverTime() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }
}
