package com.kf.universal.auth.api.verify.bean;

import java.util.List;

/**
 * The pay server's list of the user's pay channels, each with whether its identity is verified.
 */
public class VerifyBean {

    public int errno;
    public String errmsg;
    public ChannelList data;

    public static class ChannelList {
        /**
         * Each entry is the same Identity type as IdentityBean's data.
         */
        public List<IdentityBean.Identity> channels;
    }
}
