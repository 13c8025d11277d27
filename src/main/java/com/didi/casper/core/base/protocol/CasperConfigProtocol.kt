package com.didi.casper.core.base.protocol

/**
 * The host's configuration of the card engine, registered for this protocol.
 */
interface CasperConfigProtocol
