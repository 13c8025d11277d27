/*
 * Declares what the download code must get from the hosting app, from request values to the
 * logger, network adapter and Application.
 */
package com.didichuxing.pkg.download.config

import android.app.Application
import com.didichuxing.foundation.spi.annotation.ServiceProviderInterface
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger

/**
 * Marks the interface for the service provider mechanism, which supplies an implementation from
 * outside this code.
 */
@ServiceProviderInterface
interface DownloadProvider {

    /**
     * 获取当前城市ID
     */
    fun getCityId(): String?

    /**
     * 获取环境信息
     */
    fun getXenv(): String

    /**
     * Nullable like the city ID, so callers must handle a missing token.
     */
    fun getToken(): String?

    /**
     * 更新的host
     */
    fun getUpdateHost(): String?

    /**
     * 轮询间隔时间
     */
    fun pollInterval(): Int?

    fun getLogger(): Logger

    /**
     * 网络访问适配器
     */
    fun getHttpAdapter(): IHttpAdapter?

    /**
     * [Application]实例
     */
    fun getApplication(): Application
}
