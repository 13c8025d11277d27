/*
 * Runs the app's start-up in one fixed order inside onCreate. It publishes the instance, reads the
 * build's environment, and then starts each module of the app in turn. Later steps read what
 * earlier ones set: the debug flag that AppEnvironment.init stores, and the instance that
 * getAppInstance returns.
 */
package com.peltelin.driver.app

import android.app.Application
import com.didi.sdk.app.scene.SceneManager
import com.didi.sdk.business.api.AppStateService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.LocationService
import com.didi.sdk.business.api.SecurityReportService
import com.didi.sdk.business.api.WebPageService
import com.didi.sdk.business.core.assistantwindow.AssistantWindowInitHelper
import com.didi.sdk.business.core.broadorder.BroadOrderManager
import com.didi.sdk.business.core.broadorder.BroadOrderRecovery
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessConfig
import com.didi.sdk.foundation.apollo.ApolloInitHelper
import com.didi.sdk.foundation.passport.PassportSupport
import com.didi.sdk.foundation.storage.core.config.LogConfig
import com.didi.sdk.netintegration.basecore.NetIntegration
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.pkg.download.PkgDownloadEngine
import com.didichuxing.tracklib.hundredsixtyonegkqjka.KvUtils
import com.peltelin.driver.app.third.audiorecord.AudioRecordInitHelper
import com.peltelin.driver.app.third.executors.TheOneExecutorsInitHelper
import com.peltelin.driver.app.third.httpdns.DriverHttpDnsConfig
import com.peltelin.driver.app.third.hybrid.HybridWebServiceInitConfig
import com.peltelin.driver.app.third.performance.PerformanceInitHelper
import com.peltelin.driver.app.third.msg.MsgCenterInitHelper
import com.peltelin.driver.app.third.pay.PayInitHelper
import com.peltelin.driver.app.third.push.PushInitHelper
import com.peltelin.driver.app.third.safetygod.SafetyGodInitHelper
import com.peltelin.driver.app.third.scene.DriverSceneRegistry
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper
import com.peltelin.driver.dynamic.KfDynamicHelper
import com.peltelin.driver.gray.DriverGreyStyleFlagStorage
import com.peltelin.driver.gray.GrayWhitePages
import com.peltelin.driver.gray.net.DriverGreyStyleFlagRequest
import com.sdk.poibase.PoiPerformanceTracker

/**
 * The app's Application: publishes itself for the helpers that need a context without being
 * handed one, and starts each module of the app.
 */
class DriverApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Marked cold here. MainActivity's onCreate later sets the launch type to hot.
        PoiPerformanceTracker.getInstance().setAppLaunchType(PoiPerformanceTracker.COLD)
        // Set before any module starts, so code that reaches the app through getAppInstance finds
        // it. One such caller is the package-download provider used once PkgDownloadEngine.start
        // runs.
        appInstance = this
        AppEnvironment.init(this)
        NetIntegration.init(this, DriverHttpDnsConfig())
        KvUtils.initialize(this)
        // This records launchStart, which onFirstFrame subtracts from. The launch cost therefore
        // leaves out the steps above this line.
        PerformanceInitHelper.init(this)
        ContextProviderService.getInstance().init(this)
        AppStateService.getInstance().init(this)
        LogConfig.getInstance().isDebugEnabled = AppEnvironment.isDebug()
        PassportSupport.instance.init(this)
        TheOneExecutorsInitHelper.init(this)
        ApolloInitHelper.init(this)
        LocationService.getInstance().start(this)
        UpgradeInitHelper.init(this)
        SafetyGodInitHelper.init(this)
        // The safe call skips init when the loader yields no security-report provider.
        ServiceLoader.load(SecurityReportService::class.java).get()?.init(this)
        WebPageService.getInstance().init(HybridWebServiceInitConfig())
        BroadOrderManager.getInstance().init(BroadOrderBusinessConfig.build { app(this@DriverApplication) })
        AppStateService.getInstance().addListener(BroadOrderRecovery())
        PushInitHelper.init(this)
        MsgCenterInitHelper.init()
        AssistantWindowInitHelper.init()
        GreyStyleManager.init(this, DriverGreyStyleFlagRequest(), DriverGreyStyleFlagStorage(this),
            GrayWhitePages.whitePages)
        KfDynamicHelper.init(this)
        // The pay module's info provider reads UserSession only when a request asks for it. That
        // is why the driver can sign in after this line.
        PayInitHelper.init()
        AudioRecordInitHelper.init(this)
        SceneManager.init(DriverSceneRegistry())
        PkgDownloadEngine.start()
    }

    companion object {
        private lateinit var appInstance: DriverApplication

        @JvmStatic
        fun getAppInstance(): DriverApplication = appInstance
    }
}
