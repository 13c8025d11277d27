package com.kf.universal.auth.api.verify.bean;

/**
 * The pay server's answer to an identity check of a pay channel: whether the user's identity on
 * that channel is verified.
 */
public class IdentityBean {

    public int errno;
    public String errmsg;
    public Identity data;

    public static class Identity {
        public int channel_id;
        /**
         * A boolean left unset reads false, the same as not verified.
         */
        public boolean verified;
    }
}
