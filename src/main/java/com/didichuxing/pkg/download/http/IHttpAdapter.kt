package com.didichuxing.pkg.download.http

/**
 * How the download module sends its requests; the app hands one in through DownloadProvider.
 */
interface IHttpAdapter {

    /**
     * GETs path on host with params as its query; the reply's body, or why it failed, goes to the
     * callback.
     */
    fun get(host: String, path: String, params: Map<String, String>, callback: Callback)

    interface Callback {
        fun onSuccess(body: String)

        // Takes an Exception, not a Throwable, so errors outside Exception can't be passed.
        fun onFailure(e: Exception)
    }
}
