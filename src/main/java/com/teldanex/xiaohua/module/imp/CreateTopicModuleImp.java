/*
 * Creates a topic by passing a raw, untyped Map of fields straight to serverAPI.createTopic. The
 * resulting Call runs through a new Request on the stored context with the caller's callback.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ICreateTopicModule;
import com.teldanex.xiaohua.module.bean.CreateTopicBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import java.util.Map;

import retrofit2.Call;

public class CreateTopicModuleImp extends BaseModule implements ICreateTopicModule {
    private Context context;

    public CreateTopicModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void CreateTopic(Map map, IResponseCallback<CreateTopicBackInfo> iResponseCallback) {
        // The Map is raw, so the compiler checks neither key nor value types; the caller must
        // supply whatever fields createTopic expects.
        Call<CreateTopicBackInfo> call = serverAPI.createTopic(map);
        new Request<CreateTopicBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
