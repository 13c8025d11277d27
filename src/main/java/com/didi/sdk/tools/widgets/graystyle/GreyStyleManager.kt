/*
 * Turns on a grey display style from a stored flag. init hands the white-page list to the lazily
 * built strategy and applies the style to the application if the stored flag is set. It then
 * requests a new flag whose callback only writes storage, so the answer is seen only by later
 * reads of the flag.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Activity
import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.strategy.GreyStyleStrategyBase
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

object GreyStyleManager {

    private val mStyleStrategy: GreyStyleStrategyBase by lazy {
        getGreyStyleStrategy()
    }

    private var mBizStorage: GreyStyleFlagStorage? = null

    private fun getGreyStyleStrategy(): NormalGreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }

    @JvmStatic
    fun init(app: Application, bizRequest: GreyStyleFlagRequest, bizStorage: GreyStyleFlagStorage,
             whitePage: List<String>) {
        // An empty list returns before mBizStorage is set, so hookActivity then never hooks
        // anything.
        if (whitePage.isEmpty()) {
            return
        }
        mStyleStrategy.setWhitePage(whitePage)
        this.mBizStorage = bizStorage;
        if (bizStorage.isGreyStyleEnabled()) {
            mStyleStrategy.apply(app)
        }
        bizRequest.request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() {
                bizStorage.setGreyStyleEnabled(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                bizStorage.setGreyStyleEnabled(false)
            }
        })
    }

    @JvmStatic
    fun hookActivity(activity: Activity) {
        // The flag is read again on each call, so it picks up what the request callback wrote.
        mBizStorage?.let {
            if (it.isGreyStyleEnabled()) {
                mStyleStrategy.hookActivity(activity)
            }
        }
    }

}
