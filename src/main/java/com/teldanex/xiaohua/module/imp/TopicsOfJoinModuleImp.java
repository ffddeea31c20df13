/*
 * getJoinTopics builds serverAPI.reqJoinTopics with the index and hands it to a new Request with
 * the stored context. The reply lists TopicOfJoin entries, which carry the same fields as
 * MytopicBean.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ITopicsOfJoinModule;
import com.teldanex.xiaohua.module.bean.TopicOfJoinBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class TopicsOfJoinModuleImp extends BaseModule implements ITopicsOfJoinModule {

    private Context context;

    public TopicsOfJoinModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void getJoinTopics(int index, IResponseCallback<TopicOfJoinBackInfo> iResponseCallback) {
        Call<TopicOfJoinBackInfo> call = serverAPI.reqJoinTopics(index);
        new Request<TopicOfJoinBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
