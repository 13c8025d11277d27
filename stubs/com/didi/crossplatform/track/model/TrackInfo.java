package com.didi.crossplatform.track.model;

/**
 * Stand-in for the cross-platform tracker's subject: which engine and app an indicator is about.
 */
public class TrackInfo {
    public String engine;
    public String appId;
    public String appName;
}
