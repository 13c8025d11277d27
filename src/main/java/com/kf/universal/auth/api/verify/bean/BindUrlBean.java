package com.kf.universal.auth.api.verify.bean;

/**
 * The pay server's answer to a channel binding: the page that binds the channel.
 */
public class BindUrlBean {

    public int errno;
    public String errmsg;
    /**
     * Check data for null before reading channel_id or bind_url.
     */
    public BindUrl data;

    public static class BindUrl {
        public int channel_id;
        public String bind_url;
    }
}
