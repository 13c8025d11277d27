package com.didichuxing.foundation.rpc;

import java.io.IOException;

/**
 * Stand-in for the RPC layer's service type under this name; it holds the callback of a call.
 */
public interface hundredsixtyonepobovtx {

    /**
     * Told of a call's answer, or of why it failed.
     */
    interface hundredsixtyonepwiyysc_2<T> {
        void onSuccess(T response);

        void onFailure(IOException e);
    }
}
