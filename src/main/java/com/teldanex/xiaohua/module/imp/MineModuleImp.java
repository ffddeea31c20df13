/*
 * Turns two server calls into requests. Each method builds a Retrofit Call from the inherited
 * serverAPI and passes it, with the caller's callback, to a new Request tied to the stored
 * context. Building a Call sends nothing, so all network work happens inside
 * Request.requestServer.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IMineModule;
import com.teldanex.xiaohua.module.bean.MineInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class MineModuleImp extends BaseModule implements IMineModule {

    private Context context;

    public MineModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqMyInfo(IResponseCallback<MineInfo> iResponseCallback) {
        Call<MineInfo> call = serverAPI.reqMyInfo();
        new Request<MineInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * The response is typed as Object, so the callback receives whatever the converter produces
     * rather than a bean class.
     */
    @Override
    public void markFeedBackRead(IResponseCallback<Object> iResponseCallback) {
        Call<Object> call = serverAPI.markFeedBackRead();
        new Request<Object>(context).requestServer(call, iResponseCallback);
    }
}
