package com.lorretro.libdynamic

import android.app.Application
import com.lorretro.libdynamic.track.DynamicTracker
import com.peltelin.driver.dynamic.KfDynamicBridge
import com.peltelin.driver.dynamic.KfDynamicNetwork

/**
 * What the app hands the dynamic module at its start.
 */
class KfDynamicConfig private constructor(builder: Builder) {

    /**
     * Required by the Builder's constructor; the bridge and the delegates below stay null unless
     * they are set.
     */
    val application: Application = builder.application
    val bridge: KfDynamicBridge? = builder.bridge
    val netDelegate: KfDynamicNetwork? = builder.netDelegate
    val trackerDelegate: DynamicTracker.TrackerDelegate? = builder.trackerDelegate

    /**
     * Set only to preview unpublished cards; the app's start sets none.
     */
    val previewConfig: PreviewConfig? = null

    /**
     * @param name the group code of the previewed cards
     */
    class PreviewConfig(val name: String)

    /**
     * Each setter returns this Builder, so calls chain; calling a setter twice keeps the last
     * value.
     */
    class Builder(internal val application: Application) {
        internal var bridge: KfDynamicBridge? = null
        internal var netDelegate: KfDynamicNetwork? = null
        internal var trackerDelegate: DynamicTracker.TrackerDelegate? = null

        fun bridge(bridge: KfDynamicBridge) = apply { this.bridge = bridge }

        fun netDelegate(netDelegate: KfDynamicNetwork) = apply { this.netDelegate = netDelegate }

        fun trackerDelegate(trackerDelegate: DynamicTracker.TrackerDelegate) = apply { this.trackerDelegate = trackerDelegate }

        /**
         * The values are copied at build, so later changes to this Builder leave a built config
         * unchanged.
         */
        fun build() = KfDynamicConfig(this)
    }
}
