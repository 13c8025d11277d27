/*
 * Adapts the RPC library's callback to PayServiceCallback. The object given to onSuccess is read
 * as a BaseResponse, its data JSON is parsed into responseType, and the caller receives either
 * onSuccess with the parsed object or onFail with an Error. An errno of zero means success, and a
 * nonzero errno is passed on with errmsg. A parse that returns null, any exception, or an
 * IOException in onFailure all give code -1 with the universal_net_failed text. With a null
 * callback nothing is reported, but the response is still logged.
 */
package com.kf.universal.base.http.callback;

import android.content.Context;

import com.didichuxing.foundation.rpc.hundredsixtyonepobovtx;
import com.google.gson.JsonElement;
import com.kf.universal.base.http.model.BaseResponse;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.JsonUtil;
import com.kf.universal.pay.onecar.R;

import java.io.IOException;

public class HttpCallback<T> implements hundredsixtyonepobovtx.hundredsixtyonepwiyysc_2 {

    private static final String TAG = "HttpCallback";

    private final Context context;
    private final PayServiceCallback<T> callback;
    private final Class<T> responseType;

    /**
     * This tag appears only in log lines. Nothing in this class assigns it, so it stays empty
     * here.
     */
    private String requestTag = "";

    public HttpCallback(Context context, Class<T> responseType, PayServiceCallback<T> callback) {
        this.responseType = responseType;
        this.context = context;
        this.callback = callback;
    }

    /**
     * If response is null, the resulting NullPointerException is caught below and reported as a -1
     * failure.
     */
    public void handleResponse(BaseResponse response) {
        T result = null;
        com.kf.universal.base.http.model.Error error = null;
        try {
            if (response.errno == 0) {
                JsonElement data = response.data;
                // When data is missing, the parser receives an empty object instead of null.
                String jsonStr = "{}";
                if (data != null) {
                    jsonStr = data.toString();
                }

                LogUtil.d(TAG, "success [" + requestTag + "] : " + jsonStr);

                // Parsing is skipped entirely when there is no callback to receive the result.
                if (callback != null) {
                    T responseObject = JsonUtil.objectFromJson(jsonStr, responseType);
                    if (responseObject != null) {
                        result = responseObject;
                    } else {
                        // 解析后的对象为空，则认为网络失败
                        error = new com.kf.universal.base.http.model.Error(-1, context.getString(R.string.universal_net_failed));
                    }
                }
            } else {
                LogUtil.d(TAG, "fail [" + requestTag + "] : " + response.errno + " - " + response.errmsg);

                if (callback != null) {
                    error = new com.kf.universal.base.http.model.Error(response.errno, response.errmsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (callback != null) {
                error = new com.kf.universal.base.http.model.Error(-1, context.getString(R.string.universal_net_failed));
            }
        }
        // The caller is told after the try, so an exception of its own is not taken for a failed
        // reply and told a second time.
        if (result != null) {
            callback.onSuccess(result);
        } else if (error != null) {
            callback.onFail(error);
        }
    }

    @Override
    public void onSuccess(Object responseBody) {
        // The cast expects the RPC layer to deliver a BaseResponse. Any other type throws
        // ClassCastException here, before handleResponse's try is entered.
        handleResponse((BaseResponse) responseBody);
    }

    @Override
    public void onFailure(IOException e) {
        LogUtil.d(TAG, "fail [" + requestTag + "] : " + e.getMessage());

        if (callback != null) {
            callback.onFail(new com.kf.universal.base.http.model.Error(-1, context.getString(R.string.universal_net_failed)));
        }
    }
}
