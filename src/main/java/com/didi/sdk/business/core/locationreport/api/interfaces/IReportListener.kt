/*
 * Declares a single callback, onReport, for location-report notifications.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReport()
}
