/*
 * Installs the upgrade configuration at startup. It uses the configuration from
 * UpgradeConfigProvider when there is one, and otherwise falls back to a local adapter. That
 * adapter points at API_HOST and builds loading dialogs on the current activity.
 */
package com.peltelin.driver.app.third.upgrade

import android.app.Application
import android.app.Dialog
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.UpgradeConfigProvider
import com.didi.sdk.business.api.UpgradeService
import com.didi.sdk.business.api.upgrade.LoadingDialogFactory
import com.didi.sdk.business.api.upgrade.SimpleUpgradeConfigAdapter
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.widgets.loading.LoadingDialog

object UpgradeInitHelper {

    const val API_HOST = "https://apm.service.example"

    @JvmStatic
    fun init(app: Application) {
        // A null result from the provider is the only case that selects UpgradeConfigImpl.
        val config = UpgradeConfigProvider.getInstance().getUpgradeConfig(app)
        if (config != null) {
            UpgradeService.getInstance()
                .setUpgradeConfig(config)
        } else {
            UpgradeService.getInstance()
                .setUpgradeConfig(UpgradeConfigImpl())
        }
    }

    /**
     * Only the host and the loading dialog factory are overridden here, and every other setting
     * comes from SimpleUpgradeConfigAdapter.
     */
    private class UpgradeConfigImpl : SimpleUpgradeConfigAdapter() {
        override fun getHost(): String = API_HOST
        override fun getCustomLoadingDialogFactory(): LoadingDialogFactory = LoadingDialogFactoryImpl()
    }

    private class LoadingDialogFactoryImpl : LoadingDialogFactory {
        /**
         * The activity is looked up on each create call, so the dialog attaches to whichever
         * activity is current at that moment.
         */
        override fun create(): Dialog? {
            val activity = ContextProviderService.getInstance().getCurrentActivity()
            // If the current activity is invalid, create returns null and no dialog is built.
            if (ActivityUtils.isActivityInvalid(activity)) {
                return null
            }
            return LoadingDialog.create(activity!!, "", false)
        }
    }
}
