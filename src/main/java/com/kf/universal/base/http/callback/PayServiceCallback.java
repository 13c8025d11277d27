package com.kf.universal.base.http.callback;

import com.kf.universal.base.http.model.Error;

/**
 * Told of a pay request's parsed answer, or of why it failed.
 */
public interface PayServiceCallback<T> {

    void onSuccess(T result);

    void onFail(Error error);
}
