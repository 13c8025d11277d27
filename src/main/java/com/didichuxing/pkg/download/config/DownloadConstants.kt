/*
 * Gathers the package download code's shared names, host URLs, API path and error codes in one
 * object, so callers use them as compile-time constants. The error codes are negative, and no two
 * of them share a value.
 */
package com.didichuxing.pkg.download.config

object DownloadConstants {
    /**
     * 日志名称
     */
    const val LOG_NAME = "pkgdownload"

    /**
     * Same text as LOG_NAME, but a separate constant, so changing one does not change the other.
     */
    const val CACHE_DIR = "pkgdownload"

    /**
     * 合并资源压缩包时的异常
     */
    const val ERROR_MERGE_ZIP = "error_merge_zip"

    /**
     * 读取本地文件失败
     */
    const val ERROR_IO_ZIP = "error_io_zip"
    /**
     * Name for a temporary cache directory, kept different from CACHE_DIR.
     */
    const val TEMP_CACHE_DIR = "pkgsdownload_temp"
    const val LOCAL_ZIP_NAME = "pkgs.zip"

    const val DEBUG_PATH = "/debug"

    /**
     * 更新时使用的host
     */
     const val UPDATE_HOST_DEBUG = "https://offline-pkg-dev.example"
    /**
     * File name for a local config, separate from the zip name above.
     */
    const val LOCAL_CONFIG_NAME = "offline_pkg.conf"

     const val UPDATE_HOST = "https://offline-pkg.example"
    /**
     * 更新时使用的API
     */
     const val UPDATE_API_URL = "/pkgs/getUpdates"

    /**
     * One of three hosts, along with UPDATE_HOST and UPDATE_HOST_DEBUG. UPDATE_API_URL starts with
     * a slash so it can be appended to any of them.
     */
    const val UPDATE_HOST_PRE = "https://offline-pkg-pre.example"

    /**
     * HTTP访问错误
     */
    const val HTTP_ERROR_CODE = -39978

    /**
     * 解压错误
     */
    const val ERROR_UNZIP = -39977

    /**
     * 删除文件错误
     */
    const val ERROR_DELETE_ZIP = -39979

    /**
     * 不命中任何文件的异常码
     */
    const val ERROR_HIT_ZIP = -49977

    /**
     * 命中一个不存在的zip文件
     */
    const val ERROR_HIT_ZIP_NO_EXISTS = -9977

    /**
     * 没有命中最新文件
     */
    const val ERROR_HIT_ZIP_NO_LATEST = -59977

    /**
     * 合并资源压缩包时的异常码
     */
    const val ERROR_MERGE_ZIP_CODE = -69977

    /**
     * 读取本地文件失败
     */
    const val ERROR_IO_ZIP_CODE = -29977

    /**
     * Unlike the other codes, this one has no descriptive comment of its own.
     */
    const val ERROR_HIT_MAGIC_EXCEPTION = -39980

    /**
     * SDK初始化错误
     */
    const val ERROR_SDK_INIT_CODE = -19977

    /**
     * An Int, the same type that DownloadProvider.pollInterval() returns.
     */
    const val INTERVAL = 60
}
