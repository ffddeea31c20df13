/*
 * Forwards a click to onNoDoubleClickView only when at least a second of elapsed real time has
 * passed since the last forwarded click on this listener instance.
 */
package com.teldanex.xiaohua.custom.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：1秒内的第二次点击不处理
 */
public abstract class NoDoubleClickListenerView implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the very first click through even when elapsedRealtime is
     * still below 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClickView(v);
        }
    }

    public abstract void onNoDoubleClickView(View v);
}
