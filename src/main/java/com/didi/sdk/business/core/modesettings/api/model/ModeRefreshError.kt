/*
 * Source-only annotation for refresh failure codes 1 to 3, with convertToMsg turning a code into
 * its display message.
 */
package com.didi.sdk.business.core.modesettings.api.model

@MustBeDocumented
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class ModeRefreshError {
    companion object {
        // 刷新失败原因类别
        const val NO_LOCATION = 1  // 未获取到定位信息
        const val HTTP_ERROR = 2   // 网络请求异常
        const val BIZ_ERROR = 3    // 业务接口异常

        // 错误信息
        fun convertToMsg(errno: Int): String = when (errno) {
            NO_LOCATION -> "未获取到定位信息"
            HTTP_ERROR -> "网络请求异常"
            BIZ_ERROR -> "业务接口异常"
            else -> "其他异常"
        }
    }
}
