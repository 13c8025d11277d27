/*
 * Adapts the RPC callback by routing onSuccess and onFailure straight to abstract handleSuccess
 * and handleFailure, which subclasses implement.
 */
package com.sdk.poibase;

import java.io.IOException;

public abstract class PoiRpcCallback<T>
        implements com.didichuxing.foundation.rpc.hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2<T> {
    @Override
    public void onSuccess(T response) {
        handleSuccess(response);
    }

    @Override
    public void onFailure(IOException e) {
        handleFailure(e);
    }

    public abstract void handleSuccess(T response);

    public abstract void handleFailure(IOException e);
}
