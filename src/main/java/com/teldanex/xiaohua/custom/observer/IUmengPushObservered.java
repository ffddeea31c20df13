/*
 * Subject side of the push observer pattern: it registers and unregisters observers and hands a
 * PushMessage to them.
 */
package com.teldanex.xiaohua.custom.observer;

import com.teldanex.xiaohua.module.bean.PushMessage;

/**
 * 友盟推送被观察者接口
 */
public interface IUmengPushObservered {
    void addObserver(IUmengPushObserver observer);

    void removeObserver(IUmengPushObserver observer);

    void notifyObservers(PushMessage pushMessage);
}
