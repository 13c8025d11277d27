/*
 * Implements Reporter by handing each event key and its field map straight to Omega.trackEvent.
 * The one-argument report always sends under the private tech_jvmti_apm key. The public constants
 * are string names and values for callers to use.
 */
package com.didi.tools.jvmti.report

import com.didichuxing.omega.sdk.Omega

object CoreReporter : Reporter {

    const val INFO = "info"
    const val ERROR = "error"

    // 版本信息
    const val ABILITY_COVERAGE_VERSION = "ability_coverage_version"
    // 覆盖率信息
    const val ABILITY_COVERAGE_COMPRESS_SIZE = "ability_coverage_compress_size"
    // jvmti 状态信息
    const val ENABLE = "enable"
    const val DISABLE = "disable"
    const val JVMTI_STATE = "jvmti_state"

    /**
     * The only event key used by the one-argument report; it is hidden so callers cannot choose a
     * different key through it.
     */
    private const val TECH_JVMTI_APM = "tech_jvmti_apm"
    // 覆盖的 class 信息
    const val ABILITY_COVERAGE_CLASS_INFO = "ability_coverage_class_info"

    // 覆盖率状态信息
    const val ABILITY_COVERAGE_STATE = "ability_coverage_state"

    fun report(value: Map<String, Any>) {
        report(TECH_JVMTI_APM, value)
    }

    override fun report(key: String, info: Map<String, Any>) {
        Omega.trackEvent(key, info)
    }
}
