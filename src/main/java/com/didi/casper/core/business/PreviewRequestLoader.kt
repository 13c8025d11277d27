package com.didi.casper.core.business

import com.didi.casper.core.engine.CACasperSDKEngine
import com.didi.casper.core.model.CasperCardInfo
import com.didi.casper.core.model.CasperCardRequest

object PreviewRequestLoader {

    /**
     * Requests the cards of the preview that the model gives.
     */
    fun load(model: () -> CACasperPreviewRequestModel) {
        // The model is built again on every load. The request carries no context, only the group
        // code.
        CACasperSDKEngine.execute(CasperCardRequest(null, CasperCardInfo(model().groupCode)))
    }
}
