package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.io.Serializable;

/**
 * The back-end's reply to dOrderCard: the card of a top-speed order.
 */
public class NOrderCardResponse extends BaseNetResponse implements Serializable {

    /**
     * The order whose card is shown.
     */
    public BroadOrder data;
}
