/*
 * Sends a prefixed message-item event, passing page and statistics content as parameters.
 */
package com.didi.sdk.business.core.msg.util

import com.didi.sdk.business.api.EventTracker

object HHMsgOmegaUtil {

	private const val EVENT_ID_PREFIX = "hh_"

	@JvmStatic
	fun hh_msg_item_sw(page: String?, statisticsContent: String?) {
		// Null arguments are left out of the map rather than stored as null values.
		val map = HashMap<String, String?>()
       if(page != null) {
	       map["page"] = page
       }
       if(statisticsContent != null) {
	       map["statistics_content"] = statisticsContent
       }
       EventTracker.getInstance().trackEvent(EVENT_ID_PREFIX + "msg_item_sw", map)
	}

}
