/*
 * Asks the module server for download URLs through the shared NetClient, and folds its reply and
 * error callbacks into one ResponseCallback. The class holds no state, and the private constructor
 * leaves only the static call.
 */
package com.didi.mait.sdk.installer;

import com.didi.mait.sdk.http.ResponseCallback;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.io.IOException;
import java.util.List;

/**
 * The module server's API.
 */
public final class ModuleApi {

    private ModuleApi() {
    }

    /**
     * Asks for the download URLs of the modules with these keys (mait/urls).
     */
    public static void fetchDownloadUrls(String host, String appKey, String channel, List<String> keys,
                                         ResponseCallback<List<String>> callback) {
        // Keys are sent as one comma-joined parameter, so ["a", "b"] becomes "a,b".
        NetClient.getInstance().send(new NetRequest.Builder().host(host).path("mait/urls").param("app_key", appKey)
                .param("channel", channel).param("keys", String.join(",", keys)).build(), new NetRequestCallback<UrlsResponse>() {
            @Override
            public void onReceiveResponse(String id, UrlsResponse result) {
                // A reply with a nonzero errno still reaches onSuccess, but with null, so callers
                // must treat null as the server's refusal.
                callback.onSuccess(result.errno == 0 ? result.data : null);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                // The server's errmsg becomes the IOException's message.
                callback.onFailure(new IOException(response.errmsg));
            }
        });
    }

    static final class UrlsResponse extends BaseNetResponse {
        List<String> data;
    }
}
