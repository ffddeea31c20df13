/*
 * Requests for one topic, all keyed by topicId. getTopicManage loads a TopicManageInfo,
 * saveTopicDesc sends a new description and deleteTopic removes the topic; the last two answer
 * with SimpleBackInfo. Each builds a Call on the inherited serverAPI and runs it through a new
 * Request with the stored context.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ITopicManageModule;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicManageInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class TopicManageModuleImp extends BaseModule implements ITopicManageModule {

    private Context context;

    public TopicManageModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getTopicManage(String topicId, IResponseCallback<TopicManageInfo> iResponseCallback) {
        Call<TopicManageInfo> call = serverAPI.getTopicManage(topicId);
        new Request<TopicManageInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * desc is sent as given; its length and emptiness are not checked here.
     */
    @Override
    public void saveTopicDesc(String topicId, String desc, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.saveTopicDesc(topicId, desc);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * Nothing here asks for confirmation, so any confirmation must happen before this call.
     */
    @Override
    public void deleteTopic(String topicId, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.deleteTopic(topicId);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
