/*
 * Shared top-level constants used as keys, names, defaults and templates; as const val each is
 * inlined where it is used, so a changed value takes effect only where the using code is
 * recompiled.
 */
package com.didi.onehybrid.business

/**
 * 常量，方便构造时传参
 */
const val WEB_DELEGATE_NAME = "webDelegate"
const val WHITE_CHECKER_NAME = "whiteChecker"
const val WEB_ASSEMBLER_NAME = "webAssembler"

/**
 * String forms of one and zero, kept apart from the Int constants MODE_ONE and ZERO_VALUE.
 */
const val ONE_STRING = "1"
const val ZERO_STRING = "0"
const val DEFAULT_ERROR_CODE = 10023

const val SOURCE_KEY = "fusion_source"
const val OFFLINE_EVENT_NAME = "fusion_offline_event"
const val OFFLINE_EVENT_TYPE_KEY = "fusion_offline_event_type"

const val PATH_KEY = "path"
const val FROM_KEY = "from"
const val PARAM_KEY = "param"
const val PARAM_VALUE_KEY = "param_value"

const val FUSION_CACHE_DIR = "fusioncache"
/**
 * Meant for String.format with eight arguments in order: the first lands unquoted as a JavaScript
 * expression for webviewLoadTime, and the other seven go inside single quotes as strings; too few
 * arguments throw MissingFormatArgumentException.
 */
const val METRICS_SCRIPT_TEMPLATE =
    "javascript:(function () { \n" +
            "                             window.FKMetrics={}; \n" +
            "                              window.FKMetrics.webviewLoadTime = %s;\n" +
            "                               window.FKMetrics.behavior_id='%s'; \n" +
            "                               window.FKMetrics.launch_state='%s'; \n" +
            "                               window.FKMetrics.net_state='%s'; \n" +
            "                               window.FKMetrics.brand='%s'; \n" +
            "                               window.FKMetrics.async_load='%s'; \n" +
            "                               window.FKMetrics.login_state='%s'; \n" +
            "                               window.FKMetrics.prior_start_web='%s'; \n" +
            "                              })();"
//============================ 安全论坛相关 ============================
//埋点事件名
const val SENSITIVE_PARAM_MONITOR_NAME = "tech_sensitive_param_monitor"


const val URL_SENSITIVE_PARAM_NAME = "fusion_url_sensitive_param"

const val BUILD_VERSION_CODE = 202206

const val MAX_ENTRY_COUNT = 4

const val MIN_RATIO = 0.0f

const val MODE_TWO = 2


//============================ 内存缓存相关 ============================

const val DEFAULT_CACHE_VERSION = 11

//============================ 磁盘缓存相关 ============================
const val DEFAULT_MIN_SIZE = 1

const val CACHE_MODE_DEFAULT = 1

const val LOW_MEMORY_RATIO = 0.1f

/**
 * 150 × 1024 × 1024 = 157,286,400 bytes; the L suffix makes the constant a Long.
 */
const val MAX_DIR_SIZE = 150L * 1024 * 1024

const val ZERO_VALUE = 0

const val OFFLINE_VALUE = "offline"

const val CACHE_TYPE_TWO = 2


//============================ 异常相关 ============================
const val ERROR_CODE_BAD_REQUEST = "400"
/**
 * Status codes are kept as strings, so they match only string values such as "401", not Int codes.
 */
const val ERROR_CODE_UNAUTHORIZED = "401"
const val ERROR_CODE_FORBIDDEN = "403"
const val ERROR_CODE_PAYMENT_REQUIRED = "402"
const val MODE_ONE = 1
/**
 * Name of the standard CORS response header.
 */
const val ACCESS_CONTROL_ALLOW_ORIGIN_HEADER = "Access-Control-Allow-Origin"
//============================ 性能数据相关 ============================
const val WEB_PERFORMANCE_EVENT_NAME = "tech_fusion_web_performace"

//============================ 灰度监控相关 ============================
const val DEBUG_MONITOR_ENABLE_NAME = "webview_debug_monitor_enable"

const val USER_AGENT = "FusionKit/2.0.0"

const val DEFAULT_TIMEOUT = 5

const val SOURCE_NET_NAME = "net"

const val CACHE_NAME = "cache"

const val PARAM_NAME = "param_key"

const val RETRY_COUNT = 3
