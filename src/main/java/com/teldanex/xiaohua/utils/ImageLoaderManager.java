/*
 * Sends image display and load requests to the Universal Image Loader singleton. The overloads
 * without options share one lazily built options object that caches in memory and on disk. The
 * other overloads pass the caller's options through unchanged. ImageLoader.getInstance() must be
 * initialised before any of these calls.
 */
package com.teldanex.xiaohua.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderManager {
    /**
     * Built on the first getImageOptions call, then shared by every call that passes no options.
     */
    private static DisplayImageOptions options;

    /**
     * 内存和磁盘都缓存的显示配置
     */
    public static DisplayImageOptions getImageOptions() {
        if (options == null) {
            options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return options;
    }

    /**
     * Loads asynchronously and sets the result into the view when ready.
     */
    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, getImageOptions());
    }

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * Fetches the bitmap with no target view and hands it to the listener.
     */
    public static void loadImage(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, getImageOptions(), listener);
    }

    public static void loadImage(String url, DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, options, listener);
    }
}
