package com.didi.sdk.business.api.push

/**
 * What the app asks of the push connection (its PushConfig): the host that push tickets come from,
 * whether to fetch a new one when the connection is refused, and its callback.
 */
class PushStatus(val pushHost: String, val needHandleKickOffError: Boolean, val callback: PushConfig.Callback?) {

    /**
     * The config's three values are read once. Later changes to the config are not seen.
     */
    constructor(config: PushConfig) : this(config.pushHost, config.needHandleKickOffError, config.callback)
}
