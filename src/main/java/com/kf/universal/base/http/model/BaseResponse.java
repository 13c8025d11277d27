package com.kf.universal.base.http.model;

import com.google.gson.JsonElement;

/**
 * The pay server's reply: errno 0 and the data, or an error number and its message.
 */
public class BaseResponse {

    public int errno;
    public String errmsg;
    /**
     * Null when the reply has no data field; otherwise left unparsed for the caller to read.
     */
    public JsonElement data;
}
