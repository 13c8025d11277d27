package com.didi.tools.jvmti.coverage

import com.didi.sdk.business.api.AbTestManager

/**
 * The coverage agent's remote switch (toggle `kfdriver_ability_coverage`): whether it may run,
 * and the app versions already covered (its `class_info` parameter, comma separated).
 */
object AbilityCoverage {

    private const val TOGGLE = "kfdriver_ability_coverage"

    @JvmStatic
    fun isEnabled(): Boolean = AbTestManager.getInstance().getToggle(TOGGLE).allow()

    @JvmStatic
    fun classInfo(): List<String> =
        AbTestManager.getInstance().getToggle(TOGGLE).experiment.getParam("class_info", "")
            .split(',').map { it.trim() }.filter { it.isNotEmpty() }
}
