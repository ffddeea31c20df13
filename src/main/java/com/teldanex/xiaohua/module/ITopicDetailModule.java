/*
 * Declares the calls around one topic: its paged comments, a user's profile, adding or cancelling
 * a prise, reporting the topic with a reason, and deleting or pinning comments. Every call reports
 * through an IResponseCallback.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ITopicDetailModule {
    void reqTopicDetailCommentsList(String TopicId, int page, IResponseCallback<TopicDetailInfo> callback);
    void reqPersonalInfo(String userId, int page, IResponseCallback<OtherPersonlBackInfo> callback);
    void add1Prise(String commentId, IResponseCallback<AddPriseBackInfo> callback);
    void cancle1Prise(String commentId, IResponseCallback<SimpleBackInfo> callback);
    /**
     * Apart from the comment list, this is the only call keyed by a topic; the reason travels as
     * free text.
     */
    void reportTopic(String topicId, String reason, IResponseCallback<SimpleBackInfo> callback);
    /**
     * deleteTopicComments and deleteUserComments have identical signatures, so only the
     * implementation tells them apart.
     */
    void deleteTopicComments(String commentId, IResponseCallback<SimpleBackInfo> callback);
    void placeCommentsToTop(String commentId, IResponseCallback<SimpleBackInfo> callback);
    void deleteUserComments(String commentId, IResponseCallback<SimpleBackInfo> callback);
}
