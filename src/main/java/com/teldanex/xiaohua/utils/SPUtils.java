/*
 * Static helpers that save and read String, boolean and int values in one private
 * SharedPreferences file named config. Every method opens the file on first use and caches it in a
 * static field, so the Context passed to later calls is not used for lookup. Saves use apply,
 * which updates the in-memory values at once and writes to disk in the background without
 * reporting failure.
 */
package com.teldanex.xiaohua.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    public static final String TAG = "SPUtils";
    /**
     * Null until the first call of any method; after that all six methods share it.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * 保存String值
     */
    public static void saveString(Context context, String key, String value) {
        if (sharedPreferences==null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // Reads made right after this call already see the new value even while the disk write is
        // still pending.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * 读取String值，不存在返回形参默认值
     */
    public static String getString(Context context, String key, String defValue) {
        if (sharedPreferences==null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getString(key,defValue);
    }

    /**
     * 保存Boolean值
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        if (sharedPreferences==null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 读取Boolean值，不存在返回形参默认值
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (sharedPreferences==null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * 保存Int值
     */
    public static void saveInt(Context context, String key, int value) {
        if (sharedPreferences==null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 读取Int值，不存在返回形参默认值
     */
    public static int getInt(Context context, String key, int defValue) {
        if (sharedPreferences==null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences.getInt(key, defValue);
    }
}
