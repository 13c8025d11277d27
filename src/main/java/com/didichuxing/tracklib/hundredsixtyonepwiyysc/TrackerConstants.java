/*
 * Groups the SDK's shared constants: storage names, limit values, range bounds, codes for state,
 * level, event, kind, return, error and result, Apollo config keys, and the keys under which
 * values are stored. Fields of the nested interfaces are implicitly public static final, so
 * callers reach them as, for example, MmkvNames.MMKV_ID. KvUtils uses MmkvNames, and TrackConfig
 * uses ConfigKeys.
 */
package com.didichuxing.tracklib.hundredsixtyonepwiyysc;

/**
 * SDK 中使用的常量定义
 */
public class TrackerConstants {
    /**
     * 字符集
     */
    public static final String CHARSET_UTF8 = "UTF-8";

    /**
     * 版本号
     */
    public static final String VERSION = "CJ-1.0.0";

    /**
     * 用于存放控制配置的 mmkv id
     */
    public interface MmkvNames {
        /**
         * KvUtils opens every store with this ID, so changing it makes values saved earlier
         * unreachable through KvUtils.
         */
        String MMKV_ID = "security_tracker_mmkv";
    }

    /**
     * 存储名称
     */
    public interface StorageNames {
        /**
         * 数据库名称
         */
        String DATABASE_NAME = "security_tracker_database";

        /**
         * 请求数据存放的名称
         */
        String REQUESTS_STORE = "security_tracker_requests";

    }

    /**
     * 数值限制
     */
    public interface LimitValues {
        int MAX_RECORDS = 5000;

        int MAX_BATCH = 10;

        int MAX_RETRIES = 3;
    }

    /**
     * 数值边界
     */
    public interface RangeBounds {

        /**
         * Two bands that are symmetric around 0: the ±100 pair lies inside the ±200 pair.
         */
        int ZERO = 0;

        int UPPER_NORMAL = 100;

        int LOWER_NORMAL = -100;

        int UPPER_EXTREME = 200;

        int LOWER_EXTREME = -200;

    }

    /**
     * 状态标志
     */
    public interface StateCodes {

        int STATE_0 = 0;
        int STATE_1 = 1;
        int STATE_2 = 2;
        int STATE_3 = 3;
        int STATE_4 = 4;

        /**
         * STATE_9 stands apart from the run 0 to 4; the values 5 to 8 have no name here.
         */
        int STATE_9 = 9;

    }

    /**
     * 程度标志
     */
    public interface LevelCodes {

        int LEVEL_LOW = 1;

        int LEVEL_HIGH = 2;

    }


    /**
     * 模式程度标志
     */
    public interface ModeLevels {
        /**
         * These repeat the values 1 and 2 of LevelCodes under separate names.
         */
        int MODE_LOW = 1;

        int MODE_HIGH = 2;
    }


    /**
     * 事件标志
     */
    public interface EventCodes {
        int EVENT_0 = 0;
        int EVENT_1 = 1;
        int EVENT_2 = 2;
        int EVENT_3 = 3;
        int EVENT_4 = 4;
        int EVENT_5 = 5;

    }

    /**
     * 类别标志
     */
    public interface KindCodes {
        int KIND_1 = 1;
        int KIND_2 = 2;
        int KIND_3 = 3;
    }

    /**
     * 返回标志类别
     */
    public interface ReturnCodes {

        int CODE_NEG_1 = -1;
        int CODE_NEG_2 = -2;
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;


    }


    public interface ErrorCodes {

        int ERROR_CODE = 259;

    }


    /**
     * 返回结果标志
     */
    public interface ResultCodes {

        /**
         * RESULT_NEG_1 has the same value, -1, as ReturnCodes.CODE_NEG_1, but the two are separate
         * names.
         */
        int RESULT_NEG_1 = -1;
        int RESULT_1 = 1;

        int RESULT_2 = 2;
        int RESULT_3 = 3;

        int RESULT_4 = 4;

    }

    /**
     * 从 apollo 请求配置的时候，使用到的 key
     */
    public interface ConfigKeys {

        /**
         * TrackConfig passes CONFIG_LIMIT_MAP_KEY and OPEN_EXEMPT_DISTRACTION_KEY from this group
         * to Apollo.getVariant.
         */
        String OPEN_CONFIG_MAP_KEY = "tracks_open_config_map_android";


        String SENSOR_MODEL_CONFIG_KEY = "tracks_sensor_model_config";

        // 限额配置
        String CONFIG_LIMIT_MAP_KEY = "tracks_config_limit_map";


        // omega 心跳数据限制
        String OMEGA_LIMIT_HEARTBEAT_KEY = "omega_limit_heart_beat";


        // omega 其他数据限制
        String OMEGA_LIMIT_COMMON = "omega_limit_common";

        String BIZ_CONFIG_KEY = "tracks_biz_config_android";


        // 分心事件豁免开关
        String OPEN_EXEMPT_DISTRACTION_KEY = "tracks_open_exempt_distraction";


        //以下配置读取时默认值为0
        String ENABLE_LOG_KEY = "enable_log";
        /**
         * TrackConfig.isNetworkCacheEnabled compares the value of this key to FLAG_ON, so only a
         * value of 1 turns caching on.
         */
        String ENABLE_NETWORK_CACHE_KEY = "enable_network_cache";


        int SIZE_512 = 512;

        int SIZE_16 = 16;
        int SIZE_64 = 64;
        int SIZE_128 = 128;
        int SIZE_256 = 256;

        int SIZE_1024 = 1024;
        int SIZE_8 = 8;

        int FLAG_ON_B = 1;
        int FLAG_ON_C = 1;
        int FLAG_ON_D = 1;

        int SIZE_4 = 4;

        int SIZE_32_ALT = 32;

        /**
         * TrackConfig compares the log and network-cache values to this constant. FLAG_ON_B,
         * FLAG_ON_C and FLAG_ON_D also hold 1 but are separate constants, so changing one leaves
         * the others as they are.
         */
        int FLAG_ON = 1;
        int FLAG_TWO = 2;

        int SIZE_32 = 32;
    }


    //上一次告警时所在的城市
    public final static String KEY_LAST_WARN_CITY = "SP_KEY_LAST_WARN_WARNING_CITY";

    public static final String EVENT_BACKGROUND = "SP_EVENT_BACKGROUND";

    // 司机信息
    public static final String KEY_DRIVER_INFO = "SP_DRIVER_INFO";

    // 司机所在国家
    public static final String KEY_DRIVER_COUNTRY = "SP_KEY_DRIVER_COUNTRY";

    // 告警数据版本
    public static final String KEY_WARN_DATA_VERSION = "SP_KEY_WARN_DATA_VERSION";

    // 电话状态
    public static final String KEY_EVENT_PHONE = "SP_EVENT_PHONE";

    // 通话记录
    public static final String KEY_CALL_RECORD = "SP_CALL_RECORD";

    // 司机名称
    public static final String KEY_DRIVER_NAME = "SP_DRIVER_NAME";

    // 告警数据
    public static final String KEY_WARN_DATA = "SP_KEY_WARN_DATA";

    // driver坐标信息
    public static final String KEY_DRIVER_COORDINATE = "SP_KEY_DRIVER_COORDINATE";

    /**
     * 设备 id 的 key
     */
    public static final String DEVICE_ID_KEY = "device_id";
    /**
     * 访问 device id 的 provider authority 后缀字符串
     */
    public static final String DEVICE_ID_AUTHORITY_SUFFIX = ".provider.securitytracker.deviceid";
    /**
     * This holds a different string from DEVICE_ID_KEY, so the two cannot be swapped as lookup
     * keys.
     */
    public static final String COLUMN_DEVICE_ID = "COLUMN_DEVICE_ID";
    /**
     * SDK 使用的目录
     */
    public static final String SECURITY_TRACKER_DIR = "/security_tracker/";
    /**
     * 设备 id 存储的文件名
     */
    public static final String DEVICE_ID_FILE = "device_id.txt";

    /**
     * 无值时统一使用字符串 -1
     */
    public static final String NO_VALUE = "-1";

}
