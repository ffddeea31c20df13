/*
 * Keeps one static, process-wide list of push observers. notifyObservers calls update on each of
 * them in the order they were added.
 */
package com.teldanex.xiaohua.custom.observer;

import com.teldanex.xiaohua.module.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

public class Observed{
    private static List<IUmengPushObserver> list = new ArrayList<>();

    public static void addObserver(IUmengPushObserver observer) {
        // Duplicates are kept, so an observer added twice is notified twice, and each remove takes
        // out only one copy.
        list.add(observer);
    }

    public static void removeObserver(IUmengPushObserver observer) {
        list.remove(observer);
    }

    public static void notifyObservers(PushMessage pushMessage) {
        // Observers should not add or remove observers inside update, because changing the list
        // during this loop can make the iterator throw ConcurrentModificationException.
        for (IUmengPushObserver observer : list) {
            observer.update(pushMessage);
        }
    }
}
