/*
 * Static app-level helpers. They read the installed version code and name from the PackageManager,
 * hand an APK file to the system installer, and handle the back key so the app exits only on a
 * second press within two seconds. The double-press state lives in the static exitTime, which
 * every caller in the process shares.
 */
package com.teldanex.xiaohua.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;

import com.teldanex.xiaohua.base.BaseApplication;

import java.io.File;

public class APPUtils {
    /**
     * Time in ms of the last press that showed the toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private static long exitTime = 0;

    public static int getVersionCode(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage());
            // Returns 0 when the app's own package cannot be found.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e.getMessage());
            // Returns an empty string on failure rather than null.
            return "";
        }
    }

    /**
     * 交给系统安装器安装apk
     */
    public static void installApk(File file, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK lets the installer activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 返回键按两次退出应用，返回true表示已处理该按键
     */
    public static boolean exitAPPOnDoubleClick(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 (gap
        // 1500) then finishes all activities, while a press at 12500 (gap 2500) would only show
        // the toast again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort(BaseApplication.getContext(), "再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            BaseApplication.getApp().finishAllActivity();
        }
        // Returns true on both branches, so the key is consumed; other keys and key-up events
        // return false above.
        return true;
    }
}
