package com.kf.universal.auth.api.verify.bean;

/**
 * The common server's answer to a mini-program login code: the user's union id.
 */
public class UnionIdBean {

    public int errno;
    public String errmsg;
    public UnionId data;

    public static class UnionId {
        /**
         * The only field; a reply without it leaves union_id null.
         */
        public String union_id;
    }
}
