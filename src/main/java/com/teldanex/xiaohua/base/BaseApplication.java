/*
 * At startup the application stores itself in a static field for global context access. It
 * configures the image loader with a disk cache in the image cache directory and registers for
 * Umeng push. The device token is saved through Repository, and custom push payloads become
 * PushMessage objects handed to Observed.notifyObservers. It also keeps the list of open
 * activities fed by BaseActivity, static holders for a view list and one activity, and reads the
 * logged-in user's info back from preferences as JSON.
 */
package com.teldanex.xiaohua.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teldanex.xiaohua.common.Cache;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.custom.observer.Observed;
import com.teldanex.xiaohua.module.bean.PersonalInfo;
import com.teldanex.xiaohua.module.bean.PushMessage;
import com.teldanex.xiaohua.utils.ImageLoaderManager;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.SPUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication app;
    private static List<View> viewList = new ArrayList<>();
    private static Activity toSpecialActivity;
    private List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that Cache.getImageCacheDir, called just below through
        // BaseApplication.getContext, has a context to use.
        app = this;
        //图片加载，磁盘缓存放在图片缓存目录
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(Cache.getImageCacheDir())))
                .defaultDisplayImageOptions(ImageLoaderManager.getImageOptions())
                .build());
        //友盟推送注册，device_token作为设备号
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Registration reports back through this callback. The token is saved only in onSuccess,
        // so until then this code stores no device id.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("友盟device_token：" + deviceToken);
                Repository.setDeviceId(deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                LogUtils.e("友盟注册失败：" + errorCode + " " + errorMessage);
            }
        });
        //自定义消息交给观察者
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                // The raw payload is turned into its JSON text and parsed into PushMessage with
                // Gson before being broadcast.
                PushMessage pushMessage = new Gson().fromJson(msg.getRaw().toString(), PushMessage.class);
                Observed.notifyObservers(pushMessage);
            }
        });
    }

    public static Context getContext() {
        return app;
    }

    public static BaseApplication getApp() {
        return app;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public void finishAllActivity() {
        // Looping over a copy keeps the iteration independent of any removeActivity call on the
        // live list. The list is then cleared regardless.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    public static void addView(FrameLayout view) {
        viewList.add(view);
    }

    public static List<View> getViewList() {
        return viewList;
    }

    public static void setToSpecialActivity(Activity activity) {
        toSpecialActivity = activity;
    }

    public static Activity getToSpecialActivity() {
        return toSpecialActivity;
    }

    /**
     * 当前登录用户的信息，由Repository.setPersonInfo保存
     */
    public PersonalInfo getPersonalInfo() {
        // Reads the JSON that Repository.setPersonInfo writes under the same key. If SPUtils hands
        // back the null default because nothing is stored, Gson turns the null string into a null
        // result.
        return new Gson().fromJson(SPUtils.getString(this, "personInfo", null), PersonalInfo.class);
    }
}
