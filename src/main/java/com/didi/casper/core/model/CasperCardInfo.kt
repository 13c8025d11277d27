package com.didi.casper.core.model

/**
 * The cards a request asks for: those of one group.
 */
class CasperCardInfo(val groupCode: String)
