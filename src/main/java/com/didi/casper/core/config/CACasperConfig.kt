package com.didi.casper.core.config

import android.content.Context

/**
 * The environment the Casper SDK runs in, handed to CACasperSDKEngine.initSDKEnvironmentWithConfig.
 */
class CACasperConfig(val context: Context)
