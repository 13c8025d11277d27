package com.didichuxing.foundation.rpc;

/**
 * Stand-in for the RPC layer's service type under this name: the same as
 * {@link hundredsixtyonepobovtx}, whose services {@link hundredsixtyonenkhshgaw} makes, with its
 * call callback.
 */
public interface RpcService extends hundredsixtyonepobovtx {

    /**
     * Told of a call's answer, or of why it failed.
     */
    interface Callback<T> extends hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<T> {
    }
}
