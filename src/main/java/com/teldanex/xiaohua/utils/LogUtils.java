/*
 * Writes info and error logs under one tag; the empty-string prefix turns a null message into the
 * text null.
 */
package com.teldanex.xiaohua.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "xiaohua";

    public static void i(String msg) {
        Log.i(TAG, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
