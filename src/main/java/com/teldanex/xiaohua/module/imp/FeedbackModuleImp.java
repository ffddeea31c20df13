/*
 * Handles feedback. reqFeedback reads feedback data as FeedbackInfo, and commitFeedback submits a
 * content string and answers with SimpleBackInfo. Both wrap a serverAPI Call in a new Request on
 * the stored context.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IFeedbackModule;
import com.teldanex.xiaohua.module.bean.FeedbackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class FeedbackModuleImp extends BaseModule implements IFeedbackModule {

    private Context context;

    public FeedbackModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqFeedback(IResponseCallback<FeedbackInfo> iResponseCallback) {
        // Takes nothing from the caller except the callback; serverAPI.reqFeedback is called with
        // no arguments.
        Call<FeedbackInfo> call = serverAPI.reqFeedback();
        new Request<FeedbackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void commitFeedback(String content, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Empty or null content is not checked here and goes on to serverAPI.commitFeedback as
        // given.
        Call<SimpleBackInfo> call = serverAPI.commitFeedback(content);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

}
