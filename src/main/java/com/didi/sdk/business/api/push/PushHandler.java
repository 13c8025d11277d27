package com.didi.sdk.business.api.push;

import com.didi.sdk.dpush.DpushHandler;

/**
 * Sees each push before its listeners do.
 */
public interface PushHandler extends DpushHandler {
}
