package com.didi.payment.base.hundredsixtyoneqdvnyhbhl;

/**
 * The events of one payment scene: its PMN, se and pay channel.
 */
public class SceneTracker {

    private final String pmn;
    private final String se;
    private final String channelId;

    /**
     * All three values are kept as given, and null is not rejected.
     */
    public SceneTracker(String pmn, String se, String channelId) {
        this.pmn = pmn;
        this.se = se;
        this.channelId = channelId;
    }
}
