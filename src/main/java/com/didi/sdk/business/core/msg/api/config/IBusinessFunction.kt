package com.didi.sdk.business.core.msg.api.config

/**
 * What the app does for the message centre.
 */
interface IBusinessFunction
