/*
 * Formats dates for display and turns timestamp strings into relative phrases when they are
 * recent.
 */
package com.teldanex.xiaohua.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 当前日期，如2017-05-20
     */
    public static String getCurrentDate() {
        // The fixed locale keeps the format the same whatever the device language is.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 把"yyyy-MM-dd HH:mm:ss"时间转成刚刚、N分钟前、N小时前，超过一天显示日期
     */
    public static String getTimeStr(String time) {
        try {
            // Whole minutes elapsed, truncated: 59 seconds gives 0, which shows 刚刚, and so does a
            // future time. 150 minutes gives 2 hours through integer division.
            long diff = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime()) / 60000;
            if (diff < 1) {
                return "刚刚";
            } else if (diff < 60) {
                return diff + "分钟前";
            } else if (diff < 24 * 60) {
                return diff / 60 + "小时前";
            }
            // Older than a day: shows the first ten characters, the yyyy-MM-dd part.
            return time.substring(0, 10);
        } catch (ParseException e) {
            // Input that does not parse is shown unchanged.
            return time;
        }
    }
}
