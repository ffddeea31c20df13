/*
 * Gathers asynchronous calls that fetch the current user, the message list, a paged topic list and
 * a topic's paged comments. It also declares bumping a topic's preview count and marking
 * everything read. Each call reports through an IResponseCallback.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicCommentsListInfo;
import com.teldanex.xiaohua.module.bean.TopicListInfo;
import com.teldanex.xiaohua.module.bean.User;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface IMainModule {
    void reqUserInfo(IResponseCallback<User> callback);
    void getMessageList(IResponseCallback<MessageBackInfo> callback);
    /**
     * pageSize is how many topics one page holds.
     */
    void getTopicList(int page, int pageSize, IResponseCallback<TopicListInfo> callback);
    /**
     * Answers with TopicCommentsListInfo, whereas ICommentsForIndexModule.getTopicCommentsList
     * takes the same arguments and answers with TopicDetailInfo.
     */
    void getTopicCommentsList(String topicId, int page, IResponseCallback<TopicCommentsListInfo> callback);
    void addPreviewNum(String topicId, IResponseCallback<SimpleBackInfo> callback);
    void markAllRead(IResponseCallback<SimpleBackInfo> callback);
}
