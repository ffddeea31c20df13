/*
 * Builds paths and sizes under the external cache directory of the application context: an images
 * subfolder, a fixed apk file path, a recursive total of file lengths, and a recursive delete of
 * everything inside the root while the root itself is kept.
 */
package com.teldanex.xiaohua.common;

import com.teldanex.xiaohua.base.BaseApplication;

import java.io.File;

/**
 * 应用缓存都放在外部缓存目录下：图片缓存目录、裁剪图片和下载的安装包
 */
public class Cache {

    private static File getCacheRoot() {
        return BaseApplication.getContext().getExternalCacheDir();
    }

    public static String getImageCacheDir() {
        return getCacheRoot().getAbsolutePath() + File.separator + "images";
    }

    public static String getAppTempFile() {
        return getCacheRoot().getAbsolutePath() + File.separator + "xiaohua.apk";
    }

    public static long getCacheSize() {
        return getSize(getCacheRoot());
    }

    public static void clearCache() {
        File[] files = getCacheRoot().listFiles();
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
    }

    /**
     * A file counts its length, and a directory sums its children. A directory whose listFiles
     * returns null counts as zero.
     */
    private static long getSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children are removed first because File.delete fails on a non-empty directory. For a
        // plain file, listFiles returns null and only the file itself is deleted.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
