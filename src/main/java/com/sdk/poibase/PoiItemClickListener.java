/*
 * Callback receiving a context, the clicked RpcPoi and an index.
 */
package com.sdk.poibase;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiItemClickListener {
    void onPoiClick(Context context, RpcPoi rpcPoi, int index);
}
