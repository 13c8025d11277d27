/*
 * Builds statistics events for the mait SDK and posts them as JSON to a fixed statistics URL. Each
 * report method collects its attributes (app id, native and static version, module data, status)
 * into a map and turns it into a JSON string with toJson. That string goes under "attrs" in a body
 * that baseParams starts with the package name, user agent, OS and event name, and send then posts
 * the body on a background thread. trackerType is passed down to trackerName, statUrl and hostUrl,
 * which return the same constant whatever its value.
 */
package com.didi.mait.sdk.hundredsixtyonernfcaeyv;

import android.text.TextUtils;

import com.didi.mait.sdk.Mait;
import com.didi.mait.sdk.bean.BundleConfig;
import com.didi.mait.sdk.installer.ResultCode;
import com.didi.sdk.foundation.net.NetClient;
import com.didi.sdk.tools.utils.ThreadUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class StatBuilder {
    public static final String BASE_URL = "https://stats.example";

    /**
     * These are used only where a method derives the status itself, from a null check or a succeed
     * flag, instead of taking the caller's code.
     */
    private static final int STATUS_FAILED = -1;
    private static final int STATUS_OK = 0;

    public static final String TRACKER_NAME = "mait_tracker";


    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_NATIVE_VERSION = "native_version";
    private static final String KEY_STATIC_VERSION = "static_version";

    private static final String KEY_STATUS = "status";

    private static final String KEY_MODULES = "modules";

    public static final String MAIT_TRACKER_ID = "mait_tracker";

    public static final String STAT_HOST = "https://stats.example";

    /**
     * mait 打点公共参数
     */
    private static final String KEY_OS = "ot";
    private static final String KEY_PACKAGE_NAME = "pn";
    private static final String KEY_USER_AGENT = "ua";
    private static final String KEY_EVENT = "e";
    private static final String KEY_ATTRS = "attrs";
    private static final String KEY_URL = "url";
    private static final String STAT_URL = "https://stats.example/golden/stat";
    private static final String STAT_URL_ALT = "https://stats.example/golden/stat";

    /**
     * mait 事件
     */
    private static final String EVENT_INIT = "tech_mait_sdk_init";

    private static final String EVENT_LOCAL_INSTALL = "tech_mait_sdk_local_install";

    private static final String EVENT_REMOTE_INSTALL = "tech_mait_sdk_remote_install";

    private static final String EVENT_CUR_CONFIG = "tech_mait_sdk_cur_config";

    private static final String EVENT_REMOTE_DOWNLOAD = "tech_mait_sdk_remote_download";

    private static final String EVENT_LOAD = "tech_mait_sdk_load";


    /**
     * mait 模块事件
     */
    private static final String EVENT_MODULE_INSTALL = "tech_mait_sdk_module_install";


    private static final String EVENT_MODULE_DOWNLOAD = "tech_mait_sdk_module_download";


    private static final String EVENT_MODULE_CANCEL_INSTALL = "tech_mait_sdk_module_cancel_install";


    /**
     * mait 模块KEY
     */
    private static final String KEY_MODULE_ID = "module_id";
    private static final String KEY_MODULE_VERSION = "module_version";


    private static final String SDK_TAG = "tech_mait_sdk";

    /**
     * Returns "" if Gson throws, so a report still goes out, with an empty "attrs". Because send
     * also calls this on the whole body, a failure at that stage posts an empty payload.
     */
    private static String toJson(Object obj) {
        String json = "";
        try {
            json = new Gson().toJson(obj);
        } catch (Exception e) {
        }
        return json;
    }

    /**
     * Only the referer depends on trackerType, through hostUrl, which gives BASE_URL for any type.
     */
    private static Map<String, String> headers(int trackerType) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("referer", hostUrl(trackerType));
        return headers;
    }

    /**
     * Returns a new mutable map on each call, so callers can add "attrs" and "url". The user agent
     * is read from Mait.userAgent at the moment of the call.
     */
    private static Map<String, Object> baseParams(String eventName, int trackerType) {
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_PACKAGE_NAME, trackerName(trackerType));
        params.put(KEY_USER_AGENT, Mait.userAgent);
        params.put(KEY_OS, "android");
        params.put(KEY_EVENT, eventName);
        return params;
    }

    /**
     * Joins modules as id:version pairs separated by commas. E.g. modules (3, "1.0") and (7,
     * "2.1") give "3:1.0,7:2.1"; a null config, a null list or an empty list gives "".
     */
    public static String modulesString(BundleConfig config) {
        String modules = "";
        if (config != null && config.modules != null) {
            for (BundleConfig.Module module : config.modules) {
                modules += module.id + ":" + module.version + ",";
            }
        }
        // Trims the trailing comma only when at least one module was added, so substring never
        // runs on an empty string.
        if (!TextUtils.isEmpty(modules)) {
            modules = modules.substring(0, modules.length() - 1);
        }
        return modules;
    }

    /**
     * The attrs carry only the app id and native version; status does not go into the body.
     */
    public static void reportInit(String appId, String nativeVersion, int status, int trackerType) {
        String attrsJson = "";
        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_INIT, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }

    public static void reportLocalInstall(String appId, String nativeVersion, BundleConfig config,
                                          BundleConfig newConfig, int status, int time, int trackerType) {
        // Results with code CODE_MINUS_100 or CODE_MINUS_101 send nothing at all.
        if (status == ResultCode.CODE_MINUS_100) {
            return;
        }
        if (status == ResultCode.CODE_MINUS_101) {
            return;
        }
        String attrsJson = "";
        // A non-null newConfig takes the place of config, so static_version comes from newConfig
        // when given; with both null it is "".
        if (newConfig != null) {
            config = newConfig;
        }

        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        // The caller's status code is sent unchanged, unlike in reportRemoteDownload.
        params.put(KEY_STATUS, status);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_LOCAL_INSTALL, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }

    public static void reportRemoteDownload(String appId, String nativeVersion, BundleConfig config,
                                            int status, int trackerType) {
        String attrsJson = "";
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        params.put(KEY_MODULES, modulesString(config));
        // Status comes only from whether a config was supplied, not from the status argument: 0
        // with a config, -1 without.
        params.put(KEY_STATUS, config != null ? STATUS_OK : STATUS_FAILED);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_REMOTE_DOWNLOAD, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }

    public static void reportRemoteInstall(String appId, String nativeVersion, BundleConfig config,
                                           BundleConfig newConfig, int status, int time, int trackerType) {
        // Results with code CODE_MINUS_121 are not reported.
        if (status == ResultCode.CODE_MINUS_121) {
            return;
        }
        String attrsJson = "";
        if (newConfig != null) {
            config = newConfig;
        }

        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        // The module list comes from the config chosen above, so a non-null newConfig supplies
        // both the version and the modules.
        params.put(KEY_MODULES, modulesString(config));
        params.put(KEY_STATUS, status);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_REMOTE_INSTALL, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }

    /**
     * Sends only the app id, native version and static version; no status entry goes into the
     * attrs.
     */
    public static void reportCurConfig(String appId, String nativeVersion, BundleConfig config, int status, int trackerType) {
        String attrsJson = "";
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_CUR_CONFIG, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }

    public static void reportLoad(String appId, String nativeVersion, BundleConfig config, String url,
                                  BundleConfig.Module module, int status, int trackerType) {
        String attrsJson = "";
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }
        // Without a module, module_id is 0, module_version is "" and status is -1; with one,
        // status is 0, whatever the status argument says.
        long moduleId = 0L;
        String moduleVersion = "";
        if (module != null) {
            moduleId = module.id;
            moduleVersion = module.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        params.put(KEY_MODULE_ID, moduleId);
        params.put(KEY_MODULE_VERSION, moduleVersion);
        params.put(KEY_STATUS, module != null ? STATUS_OK : STATUS_FAILED);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_LOAD, trackerType);
        // The url goes into the top-level body next to attrs, not inside the attrs JSON.
        body.put(KEY_URL, url);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }


    public static void reportModuleInstall(String appId, String nativeVersion, BundleConfig config,
                                           BundleConfig.Module module, int status, int time, int trackerType) {
        String attrsJson = "";
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }
        long moduleId = 0L;
        String moduleVersion = "";
        if (module != null) {
            moduleId = module.id;
            moduleVersion = module.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        params.put(KEY_MODULE_ID, moduleId);
        params.put(KEY_MODULE_VERSION, moduleVersion);
        // Unlike reportLoad, this sends the caller's status code as is; reportInstall passes 0 or
        // -1 here.
        params.put(KEY_STATUS, status);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_MODULE_INSTALL, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }


    /**
     * Takes the static version as a string directly, instead of reading it from a BundleConfig.
     */
    public static void reportModuleDownload(String appId, String nativeVersion, String staticVersion,
                                            BundleConfig.Module module, boolean succeed, int time, int trackerType) {
        String attrsJson = "";
        long moduleId = 0L;
        String moduleVersion = "";
        if (module != null) {
            moduleId = module.id;
            moduleVersion = module.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        params.put(KEY_MODULE_ID, moduleId);
        params.put(KEY_MODULE_VERSION, moduleVersion);
        // A true succeed flag gives status 0 and false gives -1.
        params.put(KEY_STATUS, succeed ? STATUS_OK : STATUS_FAILED);
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_MODULE_DOWNLOAD, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }


    public static void reportModuleCancelInstall(String appId, String nativeVersion, BundleConfig config,
                                                 BundleConfig.Module module, int status, int trackerType) {
        String attrsJson = "";
        String staticVersion = "";
        if (config != null) {
            staticVersion = config.version;
        }
        long moduleId = 0L;
        String moduleVersion = "";
        if (module != null) {
            moduleId = module.id;
            moduleVersion = module.version;
        }

        Map<String, Object> params = new HashMap<>();
        params.put(KEY_APP_ID, appId);
        params.put(KEY_NATIVE_VERSION, nativeVersion);
        params.put(KEY_STATIC_VERSION, staticVersion);
        params.put(KEY_MODULE_ID, moduleId);
        params.put(KEY_MODULE_VERSION, moduleVersion);
        // The cancel event carries no status entry; the status argument is not put into attrs.
        attrsJson = toJson(params);

        Map<String, Object> body = baseParams(EVENT_MODULE_CANCEL_INSTALL, trackerType);
        body.put(KEY_ATTRS, attrsJson);
        send(body, trackerType);
    }


    /**
     * A module task's install result, as a module-install event of the installer's app.
     */
    public static void reportInstall(String name, String installDir, String downloadDir, BundleConfig.Module module,
                                     boolean succeed, int configCode, int trackerType) {
        // The name becomes the app id and Mait.userAgent fills the native_version slot. The config
        // is null, so static_version is "". succeed maps to status 0 or -1. installDir,
        // downloadDir and configCode are not sent.
        reportModuleInstall(name, Mait.userAgent, null, module, succeed ? STATUS_OK : STATUS_FAILED, 0, trackerType);
    }

    /**
     * Posts the body to the statistics endpoint, off the calling thread; a failed post is dropped.
     */
    private static void send(Map<String, Object> body, int trackerType) {
        ThreadUtils.execute(() -> {
            try {
                // The statistics URL goes through NetClient.getUrl before the connection is
                // opened.
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(
                        NetClient.getUrl(statUrl(trackerType))).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                for (Map.Entry<String, String> header : headers(trackerType).entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                try (java.io.OutputStream out = connection.getOutputStream()) {
                    // The whole body is turned into JSON again, including the attrs string already
                    // serialised. So attrs arrives as a JSON string holding escaped JSON, not as a
                    // nested object.
                    out.write(toJson(body).getBytes("UTF-8"));
                }
                // Reading the response code makes the connection finish the exchange; the value
                // itself is ignored.
                connection.getResponseCode();
            } catch (java.io.IOException e) {
                // statistics are best effort
            }
        });
    }

    /**
     * This method and the two below ignore trackerType and return constants, so every tracker type
     * posts to STAT_URL with the same package name and referer.
     */
    private static String trackerName(int trackerType) {
        return MAIT_TRACKER_ID;
    }

    private static String statUrl(int trackerType) {
        return STAT_URL;
    }

    private static String hostUrl(int trackerType) {
        return BASE_URL;
    }

}
