/*
 * Turns a count of seconds into a localized minutes-and-seconds string, taking the format pattern
 * from a string resource through the shared context provider.
 */
package com.didi.sdk.foundation.map.hundredsixtyonepwiyysc

import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

object TimeFormatter {

    @JvmStatic
    fun changeTimeToStr(timeUnitSecond: Long): String {
        // 计算秒
        val second: Long = if (timeUnitSecond >= 0) timeUnitSecond else 0
        // 计算分钟
        val minute = TimeUnit.SECONDS.toMinutes(second)
        val pattern = ContextProviderService.getInstance().context.getString(R.string.common_txt_minute_second)
        // Negative input is first clamped to 0; for 125 seconds, minute is 2 and the remainder 125
        // - 120 = 5 fills the second slot.
        return String.format(
            pattern,
            minute,
            second - TimeUnit.MINUTES.toSeconds(minute)
        )
    }

}
