/*
 * Callback that receives each PushMessage from whatever it is registered with.
 */
package com.teldanex.xiaohua.custom.observer;

import com.teldanex.xiaohua.module.bean.PushMessage;

/**
 * 友盟推送观察接口
 */
public interface IUmengPushObserver {
    void update(PushMessage pushMessage);
}
