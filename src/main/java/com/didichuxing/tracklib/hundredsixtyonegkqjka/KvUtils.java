/*
 * Wraps MMKV key-value storage so callers can store, read and remove byte arrays and Parcelables
 * under string keys, all in the one store named by MmkvNames.MMKV_ID. initialize must run first
 * and succeed; until then every put and remove does nothing and every get returns null. putBytes,
 * putParcelable, getBytes and remove log an empty key through SecurityLogger and ignore it.
 */
package com.didichuxing.tracklib.hundredsixtyonegkqjka;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.didichuxing.tracklib.hundredsixtyonepwiyysc.TrackerConstants.MmkvNames;
import com.tencent.mmkv.MMKV;

/**
 * 基于 MMKV 的序列化存储工具类。
 */
public class KvUtils {


    private static final String TAG = "KVUtils";

    /**
     * 是否初始化成功
     */
    private static boolean initialized = false;


    private KvUtils() {
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    public static void initialize(Context context) {

        // Any exception from MMKV setup is swallowed, which leaves initialized false, so all later
        // calls do nothing.
        try {
            MMKV.initialize(context);
            initialized = true;
        } catch (Exception e) {
            //ignored
        }

    }

    /**
     * 存储字节数据
     *
     * @param key       存储对应的 key
     * @param jsonBytes 待存储的字节数据
     */
    public static void putBytes(String key, byte[] jsonBytes) {

        // Calls made before a successful initialize are dropped without logging.
        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLogger.error(TAG, "key is empty");
            return;
        }


        // Each call looks the store up again by its ID instead of keeping an instance.
        MMKV mmkv = getMmkv();

        if (mmkv != null) {
            mmkv.encode(key, jsonBytes);
        }
    }

    /**
     * 保存 Parcelable 数据
     *
     * @param key       存储对应的 key
     * @param parcelable Parcelable对象
     */
    public static void putParcelable(String key, Parcelable parcelable) {

        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLogger.error(TAG, "key is empty");
            return;
        }


        MMKV mmkv = getMmkv();

        if (mmkv != null) {
            mmkv.encode(key, parcelable);
        }
    }

    /**
     * 从缓存中读取 parcelable 类型数据
     *
     * @param key   存储对应的 key
     * @param clazz 实现了 Parcelable 的类型
     * @return 序列化的数据读取
     */
    public static Parcelable getParcelable(String key, Class clazz) {

        // This getter has no empty-key check, so the key goes straight to decodeParcelable.
        if (!initialized) {
            return null;
        }

        MMKV mmkv = getMmkv();

        if (mmkv != null) {
            return mmkv.decodeParcelable(key, clazz);
        }

        return null;
    }


    /**
     * 从缓存中读取字节数据
     *
     * @param key 存储对应的 key
     * @return 序列化的数据读取
     */
    public static byte[] getBytes(String key) {
        if (!initialized) {
            return null;
        }


        if (TextUtils.isEmpty(key)) {
            SecurityLogger.error(TAG, "key is empty");
            return null;
        }


        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            // A key with no stored value yields the null default passed here.
            return mmkv.decodeBytes(key, null);
        }
        return null;
    }


    /**
     * 移除
     *
     * @param key key
     */
    public static void remove(String key) {

        if (!initialized) {
            return;
        }

        if (TextUtils.isEmpty(key)) {
            SecurityLogger.error(TAG, "key is empty");
            return;
        }


        MMKV mmkv = getMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey(key);

        }

    }

    /**
     * Returns null before initialization; otherwise it opens the store by its fixed ID, so every
     * method works on the same store.
     */
    private static MMKV getMmkv() {
        if (!initialized) {
            return null;
        }

        return MMKV.mmkvWithID(MmkvNames.MMKV_ID);                         // 指定 MMKV 的ID
    }


}
