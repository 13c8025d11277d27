package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.io.Serializable;

/**
 * What the POI service sends about a POI beside its base info.
 */
public class RpcPoiExtendInfo implements Serializable {
    public StartBubbleInfo startBubbleInfo;

    /**
     * Kept fixed so that serialized instances still read back.
     */
    private static final long serialVersionUID = 1L;
}
