/*
 * Backs a topic's comment list with prise toggling. getTopicCommentsList fetches a page of a
 * topic's comments as TopicDetailInfo, and add1Prise and cancle1Prise add or remove a prise on a
 * first-level reply. Each method builds a serverAPI Call and runs it through a new Request on the
 * stored context with the caller's callback.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ICommentsForIndexModule;
import com.teldanex.xiaohua.module.bean.AddPriseBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class CommentsForIndexModuleImp extends BaseModule implements ICommentsForIndexModule {

    private Context context;

    public CommentsForIndexModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getTopicCommentsList(String topicID, int index, IResponseCallback<TopicDetailInfo> iResponseCallback) {
        // Uses reqTopicDetailCommentsList, a different serverAPI method from MainModuleImp's
        // reqTopicCommentsList, so the result type here is TopicDetailInfo rather than
        // TopicCommentsListInfo.
        Call<TopicDetailInfo> call = serverAPI.reqTopicDetailCommentsList(topicID, index);
        new Request<TopicDetailInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void add1Prise(String replyId, IResponseCallback<AddPriseBackInfo> iResponseCallback) {
        // Same serverAPI.add1Prise call as CommentsDetailModuleImp.add1Prise.
        Call<AddPriseBackInfo> call = serverAPI.add1Prise(replyId);
        new Request<AddPriseBackInfo>(context).requestServer(call, iResponseCallback);
    }


    @Override
    public void cancle1Prise(String replyId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.cancle1Prise(replyId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
