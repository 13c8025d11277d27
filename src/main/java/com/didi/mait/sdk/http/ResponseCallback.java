/*
 * Receives a server call's parsed reply, or the exception that ended it.
 */
package com.didi.mait.sdk.http;

public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(Exception e);
}
