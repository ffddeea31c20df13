/*
 * Reports whether external storage is mounted for reading and writing.
 */
package com.teldanex.xiaohua.utils;

import android.os.Environment;

public class SDCardUtils {

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
