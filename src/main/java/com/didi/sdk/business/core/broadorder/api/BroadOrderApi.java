package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.model.NOrderCardResponse;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.ResponseListener;

/**
 * The broad-order module's requests to the back-end.
 */
public final class BroadOrderApi {

    private BroadOrderApi() {
    }

    /**
     * Asks for the card of a top-speed order. The listener gets an {@link NOrderCardResponse} on
     * the main thread, unless the returned handle is cancelled first.
     */
    public static Object requestOrderCard(String oid, int multiCardFinishMode, String animId, ResponseListener listener) {
        // The callback is also the handle that cancel takes.
        OrderCardCallback callback = new OrderCardCallback(listener);
        NetClient.getInstance().send(new NetRequest.Builder().path("dOrderCard").param("oid", oid)
                .param("multi_card_finish_mode", multiCardFinishMode).param("anim_id", animId).build(), callback);
        return callback;
    }

    /**
     * Drops the reply of the request, if it has not come yet. A null handle is ignored.
     */
    public static void cancel(Object handle) {
        // Any other object, null included, fails instanceof and is ignored.
        if (handle instanceof OrderCardCallback) {
            ((OrderCardCallback) handle).canceled = true;
        }
    }

    private static final class OrderCardCallback implements NetRequestCallback<NOrderCardResponse> {

        private final ResponseListener listener;
        /**
         * Volatile, so a cancel set on one thread is seen by the thread that delivers the reply.
         */
        private volatile boolean canceled;

        OrderCardCallback(ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceiveResponse(String id, NOrderCardResponse result) {
            // Cancelling does not stop the request; only the listener is skipped, for replies and
            // errors alike.
            if (!canceled) {
                listener.onReceiveResponse(id, result);
            }
        }

        @Override
        public void onReceiveError(String id, BaseNetResponse response) {
            if (!canceled) {
                listener.onReceiveError(id, response);
            }
        }
    }
}
