/*
 * Defines a view contract that supplies an Android Context and offers two navigation actions.
 */
package com.teldanex.xiaohua.wxapi;

import android.content.Context;

public interface IWXEntryView {
    Context getContext();
    void jumpToLoginActivity();
    void jumpToFrameActivity();
}
