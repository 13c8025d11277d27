package com.didi.sdk.business.core.broadorder.model;

/**
 * A top-speed order that an intent points at: the order and how its card is to be shown.
 */
public class TopSpeedInfo {

    private final String oid;
    private final String animId;
    private final int multiCardFinishMode;

    /**
     * animId may be null; multiCardFinishMode is 0 when the intent gave none.
     */
    public TopSpeedInfo(String oid, String animId, int multiCardFinishMode) {
        this.oid = oid;
        this.animId = animId;
        this.multiCardFinishMode = multiCardFinishMode;
    }

    public String getOid() {
        return oid;
    }

    public String getAnimId() {
        return animId;
    }

    public int getMultiCardFinishMode() {
        return multiCardFinishMode;
    }
}
