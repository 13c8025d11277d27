package com.kf.universal.open.param;

/**
 * The order that the pay pages are paying for.
 */
public class UniversalPayParams {

    public int bid;
    public String oid;
    public int orderStatus;
    public String carLevel;
    public int source;
    public boolean isPrepay;
}
