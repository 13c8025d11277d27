package com.didi.sdk.app.scene

/**
 *
 * Used to provide scene map in the app layer
 */
interface ISceneRegistry {

    /**
     * Keys are classes, so each class maps to at most one scene and a later entry for the same
     * class replaces the earlier one.
     */
    fun getSceneMap(): Map<Class<*>, Scene>

}
