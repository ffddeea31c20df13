/*
 * Declares one paged read of joined topics by an int index, answered through a callback.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.TopicOfJoinBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ITopicsOfJoinModule {
    void getJoinTopics(int index, IResponseCallback<TopicOfJoinBackInfo> iResponseCallback);
}
