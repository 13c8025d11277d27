/*
 * Caches two boolean switches, each persisted in its own storage, and keeps the stored values in
 * step with two A/B toggles. When the object is first used, both stored values are read once into
 * vals, and then listeners are registered that write each toggle's state back to storage. The
 * getters return the values read at startup, so a toggle change is only seen when the object is
 * created again in a new process.
 */
package com.didi.sdk.foundation.hybrid.utils

import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.business.api.AbTestModels
import com.didi.sdk.business.api.StorageProvider as StorageServiceProvider

object RiskParamsControlApollo {

    private const val API_RISK_PARAM = "API_RISK_PARAM"
    private const val H5_RISK_PARAM = "H5_RISK_PARAM"

    private val mApiStorage = StorageServiceProvider.getInstance().getStorage("api_risk_param_control")
    /**
     * Defaults to false when nothing has been stored yet.
     */
    private val mApiRiskParam : Boolean = mApiStorage.getBoolean(API_RISK_PARAM,false)

    private val mH5Storage = StorageServiceProvider.getInstance().getStorage("h5_risk_param_control")
    private val mH5RiskParam : Boolean = mH5Storage.getBoolean(H5_RISK_PARAM,false)

    init {
        // A null toggle counts as off, so the stored flag is written as false.
        AbTestManager.getInstance().registerToggleChangedListener("hhdriver_request_risk_params_control",
                AbTestModels.ToggleChangedListener { iToggle ->
                    if (iToggle != null && iToggle.isOn) {
                        mApiStorage.putBoolean(API_RISK_PARAM,true)
                    } else {
                        mApiStorage.putBoolean(API_RISK_PARAM,false)
                    }
        })
        AbTestManager.getInstance().registerToggleChangedListener("hhdriver_h5_risk_params_control",
                AbTestModels.ToggleChangedListener { iToggle ->
                    if (iToggle != null && iToggle.isOn) {
                        mH5Storage.putBoolean(H5_RISK_PARAM,true)
                    } else {
                        mH5Storage.putBoolean(H5_RISK_PARAM,false)
                    }
                })
    }

    /**
     * Returns the value read at startup, not the live toggle state.
     */
    fun getApiRiskParamControl(): Boolean = mApiRiskParam

    fun getH5RiskParamControl(): Boolean = mH5RiskParam
}
