/*
 * Two list requests. reqMyTopics fetches a MyTopicsBackInfo for an index, while
 * getTopicCommentsList fetches a TopicCommentsListInfo for one topic and index. Both build Calls
 * on the inherited serverAPI and pass them, with the callback, to a new Request on the stored
 * context.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ITopicsOfCreateModule;
import com.teldanex.xiaohua.module.bean.MyTopicsBackInfo;
import com.teldanex.xiaohua.module.bean.TopicCommentsListInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class TopicsOfCreateModuleImp extends BaseModule implements ITopicsOfCreateModule {

    private Context context;

    public TopicsOfCreateModuleImp(Context context) {
        this.context = context;
    }

    /**
     * Wraps serverAPI.reqTopicCommentsList; the index is forwarded without range checks.
     */
    @Override
    public void getTopicCommentsList(String topicID, int index, IResponseCallback<TopicCommentsListInfo> iResponseCallback) {
        Call<TopicCommentsListInfo> call = serverAPI.reqTopicCommentsList(topicID, index);
        new Request<TopicCommentsListInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqMyTopics(int index, IResponseCallback<MyTopicsBackInfo> iResponseCallback) {
        Call<MyTopicsBackInfo> call = serverAPI.reqMyTopics(index);
        new Request<MyTopicsBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
