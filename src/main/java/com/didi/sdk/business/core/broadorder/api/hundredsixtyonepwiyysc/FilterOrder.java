/*
 * Holds an order status and a business id and classifies the status against four fixed codes.
 * Values come either from a ServingInfo through the static factory or from chained setters on the
 * same object.
 */
package com.didi.sdk.business.core.broadorder.api.hundredsixtyonepwiyysc;

import com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc.ServingInfo;

public class FilterOrder implements OrderFilter {

    public int mStatus;
    /**
     * The explicit 0 matches the int default; mStatus also starts at 0, a value that none of the
     * is* checks accepts.
     */
    public int mBusinessId = 0;

    @Override
    public OrderFilter withBusinessId(int bid) {
        return setBusinessId(bid);
    }

    @Override
    public OrderFilter withStatus(int status) {
        return setStatus(status);
    }

    private FilterOrder() {
    }

    private FilterOrder(int status, int businessId) {
        mStatus = status;
        mBusinessId = businessId;
    }

    /**
     * Copies the service state into status and the business type into business id; a null
     * servingInfo throws NullPointerException.
     */
    public static OrderFilter of(ServingInfo servingInfo) {
        return new FilterOrder(servingInfo.getServiceState(),
                servingInfo.getBusinessType());
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    public FilterOrder setStatus(int status) {
        mStatus = status;
        return this;
    }

    @Override
    public int getBusinessId() {
        return mBusinessId;
    }

    public FilterOrder setBusinessId(int businessId) {
        mBusinessId = businessId;
        return this;
    }

    @Override
    public boolean isRejected() {
        // Each is* check tests status for equality, so at most one is true; a status of 0 or 3
        // makes all four false.
        return mStatus == 2011;
    }

    @Override
    public boolean isPending() {
        return mStatus == 1;
    }

    @Override
    public boolean isAccepted() {
        return mStatus == 2;
    }

    @Override
    public boolean isFailed() {
        return mStatus == 4;
    }

    @Override
    public String toString() {
        return "FilterOrder{mStatus=" + mStatus
                + ", mBusinessId=" + mBusinessId
                + "}";
    }
}
