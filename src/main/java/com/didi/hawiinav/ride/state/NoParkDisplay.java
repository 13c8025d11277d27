/*
 * Holds top and bottom text, both empty by default, and an index range.
 */
package com.didi.hawiinav.ride.state;

public class NoParkDisplay {
    public String topContent = "";
    protected String bottomContent = "";
    protected int startIdx;
    protected int endIdx;

    public void setStartIdx(int start) {
        startIdx = start;
    }
}
