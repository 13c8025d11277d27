/*
 * fetch and fetchWithType differ only in their query parameters and share request. request adds
 * the path and the current key, then hands the callback a list of items or an error message.
 * refresh is a fetch with no anim id whose list becomes a REFRESHED event, while hide and show
 * send events with no items. Listeners run on the thread that calls notifyListeners, which for
 * refresh is the network callback's thread.
 */
package com.didi.sdk.business.core.home;

import android.content.Context;

import com.didi.sdk.business.api.BusinessLogger;
import com.didi.sdk.business.core.home.api.HomeEvent;
import com.didi.sdk.business.core.home.api.HomeItemViewType;
import com.didi.sdk.business.core.home.api.HomeService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetRequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The home page's business: fetches the home items from the back-end (dGetHomeItems) for the page
 * key that setup gives, and tells its listeners of each refresh, show and hide. Listeners are held
 * weakly, so a page that is gone drops out.
 */
public final class HomeServiceImpl implements HomeService {

    /**
     * Registering the same listener twice still notifies it once. The synchronized wrapper guards
     * adds, but iteration has to lock the set itself, as notifyListeners does.
     */
    private final Set<HomeEvent.Listener> listeners = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * This is null until setup runs. It is volatile so requests sent from any thread see the
     * latest key.
     */
    private volatile String key;

    @Override
    public void registerListener(HomeEvent.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void setup(String key, Context context) {
        this.key = key;
    }

    /**
     * @param callback told of the items (a List of {@link HomeItemViewType.ItemData}) or the error
     *                 message
     */
    @Override
    public void fetch(String animId, Callback callback) {
        request(new NetRequest.Builder().param("anim_id", animId), callback);
    }

    /**
     * @param type the type of the items to fetch
     */
    @Override
    public void fetchWithType(String appId, int type, Callback callback) {
        request(new NetRequest.Builder().param("app_id", appId).param("type", type), callback);
    }

    @Override
    public void refresh() {
        fetch(null, new Callback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                // The cast holds because request always passes an ArrayList of items to onSuccess.
                notifyListeners(new HomeEvent(HomeEvent.REFRESHED, (List<HomeItemViewType.ItemData>) result));
            }

            @Override
            public void onFailure(Object error) {
                // A failed refresh only logs, and listeners get no event, so the page keeps its
                // previous items.
                BusinessLogger.getInstance().error("HomeService", "refresh failed: " + error);
            }
        });
    }

    @Override
    public void hide() {
        notifyListeners(new HomeEvent(HomeEvent.HIDDEN, null));
    }

    @Override
    public void show() {
        notifyListeners(new HomeEvent(HomeEvent.SHOWN, null));
    }

    private void request(NetRequest.Builder builder, Callback callback) {
        NetClient.getInstance().send(builder.path("dGetHomeItems").param("key", key).build(),
                new NetRequestCallback<ItemsResponse>() {
                    @Override
                    public void onReceiveResponse(String id, ItemsResponse result) {
                        // A reply that arrives with a non-zero errno still counts as a failure,
                        // and its errmsg goes to the callback.
                        if (result.errno != 0) {
                            callback.onFailure(result.errmsg);
                        } else {
                            // Missing data or missing items give an empty list, never null. For
                            // example, a reply with no data leads to a REFRESHED event with zero
                            // items.
                            callback.onSuccess(result.data != null && result.data.items != null
                                    ? new ArrayList<HomeItemViewType.ItemData>(result.data.items) : new ArrayList<>());
                        }
                    }

                    @Override
                    public void onReceiveError(String id, BaseNetResponse response) {
                        callback.onFailure(response.errmsg);
                    }
                });
    }

    private void notifyListeners(HomeEvent event) {
        List<HomeEvent.Listener> current;
        synchronized (listeners) {
            // Listeners run on a copy, outside the lock. A listener can therefore register another
            // during an event without hitting the lock or a concurrent-modification error.
            current = new ArrayList<>(listeners);
        }
        for (HomeEvent.Listener listener : current) {
            listener.onHomeEvent(event);
        }
    }

    static final class ItemsResponse extends BaseNetResponse {
        Data data;

        static final class Data {
            List<Item> items;
        }
    }

    /**
     * A home item as the back-end gives it: its view type and its content.
     */
    static final class Item implements HomeItemViewType.ItemData {
        int type;
        Object data;

        @Override
        public int getType() {
            return type;
        }

        @Override
        public Object getData() {
            return data;
        }
    }
}
