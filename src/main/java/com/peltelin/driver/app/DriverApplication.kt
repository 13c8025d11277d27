package com.peltelin.driver.app

import android.app.Application

/**
 * The app's Application: publishes itself for the helpers that need a context without being
 * handed one, and starts each module of the app.
 */
class DriverApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appInstance = this
    }

    companion object {
        private lateinit var appInstance: DriverApplication

        @JvmStatic
        fun getAppInstance(): DriverApplication = appInstance
    }
}
