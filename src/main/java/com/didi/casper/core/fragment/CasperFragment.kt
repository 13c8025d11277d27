package com.didi.casper.core.fragment

/**
 * The host's page for cards, registered for this protocol.
 */
interface CasperFragment
