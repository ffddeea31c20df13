/*
 * Declares topic creation, which takes its request fields as a raw Map so the caller sets the
 * keys; the result comes back through an IResponseCallback.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.CreateTopicBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

import java.util.Map;

public interface ICreateTopicModule {
    void CreateTopic(Map requestParam, IResponseCallback<CreateTopicBackInfo> callback);
}
