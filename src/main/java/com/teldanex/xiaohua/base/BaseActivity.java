/*
 * Registers each activity with the application's activity list in onCreate and removes it in
 * onDestroy, so BaseApplication.finishAllActivity can close every screen built on this class. It
 * also offers a helper that starts another activity by class.
 */
package com.teldanex.xiaohua.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getApp().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getApp().removeActivity(this);
        super.onDestroy();
    }

    public void jumpToSpecialActivity(Activity activity, Class clazz) {
        activity.startActivity(new Intent(activity, clazz));
    }
}
