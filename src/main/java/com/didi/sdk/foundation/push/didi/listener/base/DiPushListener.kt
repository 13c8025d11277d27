package com.didi.sdk.foundation.push.didi.listener.base

import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface

/**
 * A push listener that the push hub registers at start when the service loader lists it.
 */
@ServiceProviderInterface
interface DiPushListener
