/*
 * Declares the calls for a topic's comment list: one page of comments for a topicId, plus
 * add1Prise and cancle1Prise on a single comment, each reported through an IResponseCallback.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ICommentsForIndexModule {
    void getTopicCommentsList(String topicId, int page, IResponseCallback<TopicDetailInfo> callback);
    void add1Prise(String commentId, IResponseCallback<AddPriseBackInfo> callback);
    void cancle1Prise(String commentId, IResponseCallback<SimpleBackInfo> callback);
}
