package com.didichuxing.foundation.rpc.annotation;

/**
 * Stand-in for the RPC layer's choice of the thread that a response is delivered on.
 */
public enum ThreadType {
    MAIN,
    WORKER
}
