/*
 * Contract for applying a grey style to a whole application.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface GreyStyleStrategy {
    fun apply(app: Application)
}
