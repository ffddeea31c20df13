/*
 * Declares two paged reads, each taking an int index and answering through a typed callback. One
 * lists topics, and the other lists comments for a topic id.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.MyTopicsBackInfo;
import com.teldanex.xiaohua.module.bean.TopicCommentsListInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ITopicsOfCreateModule {

    void getTopicCommentsList(String topicId, int index, IResponseCallback<TopicCommentsListInfo> iResponseCallback);

    void reqMyTopics(int index, IResponseCallback<MyTopicsBackInfo> iResponseCallback);
}
