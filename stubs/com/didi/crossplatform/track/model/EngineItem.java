package com.didi.crossplatform.track.model;

/**
 * Stand-in for the cross-platform tracker's free-form engine item.
 */
public class EngineItem {
    public String title;
    public String desc;
    public boolean success;
    public long duration;
    public String errorCode;

    public enum CommonIndicator {
        UPDATE_CONFIG,
        DOWNLOAD_BUNDLE,
        UNZIP_BUNDLE
    }
}
