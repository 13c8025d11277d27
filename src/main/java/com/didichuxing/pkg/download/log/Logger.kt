package com.didichuxing.pkg.download.log

/**
 * Where the download module logs; the app hands one in through DownloadProvider.
 */
interface Logger {
    fun d(msg: String)

    /**
     * t may be null for a message that has no cause.
     */
    fun e(msg: String, t: Throwable?)
}
