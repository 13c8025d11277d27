/*
 * Exposes a push-registration switch kept in local storage: the value is read once when the object
 * loads, and a toggle listener stores every later change for the next load.
 */
package com.didi.sdk.business.core.msg.msghandle

import com.didi.sdk.business.api.AbTestManager
import com.didi.sdk.business.api.AbTestModels
import com.didi.sdk.business.api.StorageProvider
import com.didichuxing.apollo.sdk.IToggle

object RegisterPushControlApollo {



    private const val REGISTER_PUSH_PARAM = "REGISTER_PUSH_PARAM"


    private val switchStorage = StorageProvider.getInstance().getStorage("register_push_switch")

    /**
     * Value stored by the last toggle change, read once when this object loads.
     */
    private val registerPushParam: Boolean = switchStorage.getBoolean(REGISTER_PUSH_PARAM, false)


    /**
     * Runs after the property initializers above, so writes made here never change the value
     * already cached in registerPushParam.
     */
    init {
         AbTestManager.getInstance().addToggleChangedListener("hhdriver_register_push_switch", object : AbTestModels.ToggleChangedListener {
             override fun onToggleChanged(toggle: IToggle?) {
                    // A null toggle is treated as off and stores false.
                    if (toggle != null && toggle.allow()) {
                        // save the data
                        switchStorage.putBoolean(REGISTER_PUSH_PARAM, true)
                    } else {
                        switchStorage.putBoolean(REGISTER_PUSH_PARAM, false)
                    }
             }
         })
    }

    fun getRegisterPushParamControl(): Boolean {
        return registerPushParam
    }
}
