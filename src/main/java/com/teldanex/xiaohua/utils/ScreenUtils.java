/*
 * Reads the screen width and height in pixels from the display metrics, and the status bar height
 * from a system dimension resource.
 */
package com.teldanex.xiaohua.utils;

import android.content.Context;

public class ScreenUtils {

    public ScreenUtils(Context context) {
    }

    public static int getScreenWidth(Context context) {
        // Pixels of the current display, so the values follow the present orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度
     */
    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. A failed lookup gives id 0,
        // and the method then returns a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
