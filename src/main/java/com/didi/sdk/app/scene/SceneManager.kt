package com.didi.sdk.app.scene

import com.didi.sdk.business.api.ContextProviderService

/**
 * Tells which scene the app is in: the scene that the app's registry gives the current activity's
 * class, or null for a page it doesn't name.
 */
object SceneManager {

    @Volatile
    private var registry: ISceneRegistry? = null

    @JvmStatic
    fun init(registry: ISceneRegistry) {
        this.registry = registry
    }

    @JvmStatic
    fun getCurrentScene(): Scene? {
        val activity = ContextProviderService.getInstance().getCurrentActivity() ?: return null
        // Null until init runs, or when the current activity's exact class is not a key; a
        // subclass does not match.
        return registry?.getSceneMap()?.get(activity.javaClass)
    }
}
