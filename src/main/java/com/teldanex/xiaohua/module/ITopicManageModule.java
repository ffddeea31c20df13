/*
 * Declares three operations on a topic identified by a topiId string: load its manage data, save
 * an edited description, and delete it. Each result comes back through a typed callback.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicManageInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ITopicManageModule {
    void getTopicManage(String topiId, IResponseCallback<TopicManageInfo> iResponseCallback);

    void saveTopicDesc(String topiId, String descEdt, IResponseCallback<SimpleBackInfo> iResponseCallback);

    void deleteTopic(String topiId, IResponseCallback<SimpleBackInfo> iResponseCallback);
}
