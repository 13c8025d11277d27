package com.didi.casper.core.business

/**
 * A preview of cards not yet published: the group whose cards are previewed.
 */
class CACasperPreviewRequestModel(val groupCode: String = "")
