package com.kf.universal.base.http.model;

/**
 * Why a pay request failed: the server's error number and message, or -1 when the network or the
 * reply failed.
 */
public class Error {

    public final int errno;
    public final String errmsg;

    public Error(int errno, String errmsg) {
        this.errno = errno;
        this.errmsg = errmsg;
    }
}
