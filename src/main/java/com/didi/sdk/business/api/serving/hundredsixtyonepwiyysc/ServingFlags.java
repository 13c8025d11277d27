/*
 * Three integer flags: zero for unknown, one for active, two for inactive.
 */
package com.didi.sdk.business.api.serving.hundredsixtyonepwiyysc;

/**
 * 各种flag
 */
public interface ServingFlags {

    public int UNKNOWN = 0;

    public int ACTIVE = 1;

    public int INACTIVE = 2;
}
