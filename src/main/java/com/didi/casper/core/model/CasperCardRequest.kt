/*
 * Pairs the cards asked for with an Android context, which may be null.
 */
package com.didi.casper.core.model

import android.content.Context

class CasperCardRequest(val context: Context?, val cardInfo: CasperCardInfo)
