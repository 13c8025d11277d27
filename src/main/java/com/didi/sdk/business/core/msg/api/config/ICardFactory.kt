package com.didi.sdk.business.core.msg.api.config

/**
 * Makes the message centre's cards.
 */
interface ICardFactory
