/*
 * Supplies the title and body text for permission prompts about camera, microphone, storage and
 * location, read from string resources of the application context. Every getter reads through one
 * shared Resources instance. That instance is resolved on the first call to any getter, so
 * ContextProviderService must already hold an application context by then. Callers pick the getter
 * that matches the surface (window, dialog or card) and the case being explained. Each call does a
 * new getString lookup, and only the Resources instance is cached.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.ContextProviderService

/**
 * The class has no instance members, so every use goes through the companion object.
 */
class KFPermissionConstants {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls resolve the resources
         * once. If the initializer throws, for example because no context is set yet, nothing is
         * cached and the next getter call tries again.
         */
        private val res by lazy { ContextProviderService.getInstance().appContext.resources }
        @JvmStatic fun getCameraWindowTitle(): String = res.getString(R.string.kf_camera_permission_tips_window_title)
        @JvmStatic fun getCameraWindowContent(): String = res.getString(R.string.kf_camera_permission_tips_window_content)
        @JvmStatic fun getCameraDialogTitle(): String = res.getString(R.string.kf_camera_permission_tips_dialog_title)
        @JvmStatic fun getCameraDialogContent(): String = res.getString(R.string.kf_camera_permission_tips_dialog_content)
        @JvmStatic fun getMicWindowTitle(): String = res.getString(R.string.kf_mic_permission_tips_window_title)
        @JvmStatic fun getMicWindowContent(): String = res.getString(R.string.kf_mic_permission_tips_window_content)
        @JvmStatic fun getMicDialogTitle(): String = res.getString(R.string.kf_mic_permission_tips_dialog_title)
        /**
         * The microphone dialog has three body texts, one each for start off, auto end off and
         * trip check. The caller must pick the one that fits its flow, since no generic microphone
         * dialog content exists here.
         */
        @JvmStatic fun getMicDialogContentForStartOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)
        @JvmStatic fun getMicDialogContentForAutoEndOff(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)
        @JvmStatic fun getMicDialogContentForTrip(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)
        @JvmStatic fun getStorageWindowTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_window_title)
        @JvmStatic fun getStorageWindowContent(): String = res.getString(R.string.kf_sdcard_permission_tips_window_content)
        @JvmStatic fun getStorageDialogTitle(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_title)
        @JvmStatic fun getStorageDialogContent(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_content)
        /**
         * General location has only window texts here. The dialog texts exist only for the
         * background and toggle cases below.
         */
        @JvmStatic fun getLocationWindowTitle(): String = res.getString(R.string.kf_loc_permission_tips_window_title)
        @JvmStatic fun getLocationWindowContent(): String = res.getString(R.string.kf_loc_permission_tips_window_content)

        /**
         * Foreground location has only card texts, with no dialog pair.
         */
        @JvmStatic fun getForegroundLocationCardTitle(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_title)
        @JvmStatic fun getForegroundLocationCardContent(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        /**
         * Background location has both a card pair and a dialog pair, so one case can be shown on
         * either surface.
         */
        @JvmStatic fun getBackgroundLocationCardTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_card_title)
        @JvmStatic fun getBackgroundLocationCardContent(): String = res.getString(R.string.kf_loc_background_permission_tips_card_content)
        @JvmStatic fun getBackgroundLocationDialogTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_title)
        @JvmStatic fun getBackgroundLocationDialogContent(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        /**
         * The three toggle groups (off, GPS only, network only) each give card and dialog title
         * and content. The caller chooses the group from the current location mode.
         */
        @JvmStatic fun getLocationToggleOffCardTitle(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)
        @JvmStatic fun getLocationToggleOffCardContent(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)
        @JvmStatic fun getLocationToggleOffDialogTitle(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)
        @JvmStatic fun getLocationToggleOffDialogContent(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic fun getLocationToggleGpsOnlyCardTitle(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)
        @JvmStatic fun getLocationToggleGpsOnlyCardContent(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)
        @JvmStatic fun getLocationToggleGpsOnlyDialogTitle(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)
        @JvmStatic fun getLocationToggleGpsOnlyDialogContent(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        /**
         * The network-only group mirrors the GPS-only group, with the same four getters reading
         * different resource keys.
         */
        @JvmStatic fun getLocationToggleNetOnlyCardTitle(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)
        @JvmStatic fun getLocationToggleNetOnlyCardContent(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)
        @JvmStatic fun getLocationToggleNetOnlyDialogTitle(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)
        @JvmStatic fun getLocationToggleNetOnlyDialogContent(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
    }
}
