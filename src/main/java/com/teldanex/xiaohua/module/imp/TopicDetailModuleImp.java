/*
 * Groups the requests made around one topic: loading the topic with its comments, fetching another
 * user's profile, liking and unliking a reply, reporting, deleting comments and pinning a reply.
 * Every method follows the same path: it builds a Retrofit Call on the inherited serverAPI from
 * its arguments, then hands that Call with the callback to a new Request bound to the stored
 * context. No state beyond the context is kept. Any ordering between calls, such as add1Prise
 * before cancle1Prise, is up to the caller.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ITopicDetailModule;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.OtherPersonlBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class TopicDetailModuleImp extends BaseModule implements ITopicDetailModule {

    private Context context;

    public TopicDetailModuleImp(Context context) {
        this.context = context;
    }

    /**
     * topicId and index are forwarded unchanged, with no range check on index.
     */
    @Override
    public void reqTopicDetailCommentsList(String topicId, int index, IResponseCallback<TopicDetailInfo> iResponseCallback) {
        Call<TopicDetailInfo> call = serverAPI.reqTopicDetailCommentsList(topicId, index);
        new Request<TopicDetailInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * The reply bundles the profile with that user's topics in an OtherPersonlBackInfo; index is
     * forwarded unchanged.
     */
    @Override
    public void reqPersonalInfo(String userId, int index, IResponseCallback<OtherPersonlBackInfo> iResponseCallback) {
        Call<OtherPersonlBackInfo> call = serverAPI.reqPersonalInfo(userId, index);
        new Request<OtherPersonlBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * Liking answers with AddPriseBackInfo, while cancle1Prise answers with SimpleBackInfo.
     * TopicComments.setLikeNum and setIs_like allow the loaded entry to be updated afterwards.
     */
    @Override
    public void add1Prise(String replyId, IResponseCallback<AddPriseBackInfo> iResponseCallback) {
        Call<AddPriseBackInfo> call = serverAPI.add1Prise(replyId);
        new Request<AddPriseBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void cancle1Prise(String replyId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.cancle1Prise(replyId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * reportId is passed through as given, alongside the topic id.
     */
    @Override
    public void reportTopic(String topicId, String reportId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reportTopic(topicId, reportId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * Uses serverAPI.reqDeleteTopicComment, which is a different call from deleteUserComments'
     * reqDeleteUserComment, even though both take a single id.
     */
    @Override
    public void deleteTopicComments(String commentId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reqDeleteTopicComment(commentId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void placeCommentsToTop(String replyId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reqPlaceToTop(replyId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void deleteUserComments(String replyId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.reqDeleteUserComment(replyId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
