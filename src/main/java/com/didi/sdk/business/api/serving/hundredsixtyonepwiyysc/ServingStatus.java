/*
 * Integer status codes for a serving; the values are sparse and one is negative, so they cannot be
 * read as ranges.
 */
package com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc;

/**
 * serving's status
 */
public interface ServingStatus {
    int STATUS_ACTIVE = 1;
    int STATUS_DONE = 2;
    int STATUS_WAITING = 4;
    int STATUS_FAILED = -2;
    int STATUS_CANCELLED = 1025;
    int STATUS_CREATED = 2011;

}
