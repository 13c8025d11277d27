/*
 * Sets up the Casper engine from a KfDynamicConfig: it starts the Hummer module, registers the
 * service, network, fragment and config implementations, and executes an initial card request. It
 * then preloads cached cards on an IO coroutine. When the config carries an application, it
 * registers an activity lifecycle observer that triggers a preview request load whenever the
 * observer reports the app is not in the background.
 */
package com.lorretro.libdynamic.casper.init

import android.app.Application
import android.util.SparseArray
import com.didi.casper.core.base.protocol.CasperConfigProtocol
import com.didi.casper.core.base.protocol.CasperServiceProtocol
import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.business.PreviewRequestLoader
import com.didi.casper.core.engine.CACasperSDKEngine
import com.didi.casper.core.fragment.CasperFragment
import com.didi.casper.core.loader.cache.CasperCache
import com.didi.casper.core.model.CasperCardInfo
import com.didi.casper.core.model.CasperCardRequest
import com.didi.casper.core.network.api.CasperNetworkProtocol
import com.didi.casper.hummermodule.HummerModule
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.casper.KfCasperConfigImpl
import com.lorretro.libdynamic.casper.KfCasperFragmentImpl
import com.lorretro.libdynamic.casper.KfCasperNetworkImpl
import com.lorretro.libdynamic.casper.KfCasperServiceImpl
import com.lorretro.libdynamic.hundredsixtyonekfruizkyc.ActivityLifecycleManager
import com.lorretro.libdynamic.hundredsixtyonekfruizkyc.OnBackgroundObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CasperInitHelper {

    @JvmStatic
    fun init(config: KfDynamicConfig) {
        CACasperSDKEngine.apply {
            HummerModule().start()
            registerHandler(KfCasperServiceImpl(config), CasperServiceProtocol::class.java)
            registerHandler(KfCasperNetworkImpl(), CasperNetworkProtocol::class.java)
            registerHandler(KfCasperFragmentImpl(), CasperFragment::class.java)
            registerHandler(KfCasperConfigImpl(config), CasperConfigProtocol::class.java)
            // Issues the initial card request after the Hummer module starts and the
            // implementations are registered, each keyed by its protocol class, as the request
            // goes through them. With no preview config the group code is an empty string.
            execute(
                CasperCardRequest(
                    context = config.application,
                    cardInfo = CasperCardInfo(groupCode = config.previewConfig?.name ?: "")
                )
            )

        }
        // Preloading runs in a GlobalScope IO coroutine, so init returns before the cache is
        // filled and the job is not tied to any lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            CasperCache.preloadCards()
        }
        // With a null application no observer is registered, so the foreground-triggered preview
        // download never runs.
        config.application?.apply {
            ActivityLifecycleManager.init(
                this,
                object : OnBackgroundObserver {
                    override fun onActivityChanged(stack: SparseArray<String>, background: Boolean) {
                        // Only reports where background is false start a download, and the
                        // activity stack argument is not read.
                        if (!background) {
                            GlobalScope.launch(Dispatchers.IO) {
                                casperCardsPreviewDownload()
                            }
                        }
                    }
                }
            )
        }
    }

    private fun casperCardsPreviewDownload() {
        // This starts another IO coroutine even though the caller is already on one; the loader's
        // block builds a new empty request model each time it is invoked.
        GlobalScope.launch(Dispatchers.IO) {
            PreviewRequestLoader.load {
                return@load CACasperPreviewRequestModel()
            }
        }

    }

}
