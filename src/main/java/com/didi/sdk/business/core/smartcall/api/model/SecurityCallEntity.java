package com.didi.sdk.business.core.smartcall.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A security call that the server asks the driver's phone to place: the line to call, its kind,
 * and the order it is about.
 */
public class SecurityCallEntity {

    @SerializedName("phone_id")
    private String phoneId;
    /**
     * Boxed, so it is null when the reply leaves it out.
     */
    @SerializedName("phone_type")
    private Integer phoneType;
    private String oid;

    /**
     * The number to call.
     */
    public String getPhoneId() {
        return phoneId;
    }

    public Integer getPhoneType() {
        return phoneType;
    }

    public String getOid() {
        return oid;
    }
}
