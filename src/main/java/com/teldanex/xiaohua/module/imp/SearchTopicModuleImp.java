/*
 * Topic search requests that both return HotTopicsBackInfo. reqHotTpoics asks without parameters,
 * while reqSpecialTpoics passes a keyword. Each builds a Call on the inherited serverAPI and runs
 * it through a fresh Request with the stored context.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ISearchTopicModule;
import com.teldanex.xiaohua.module.bean.HotTopicsBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class SearchTopicModuleImp extends BaseModule implements ISearchTopicModule {

    private Context context;

    public SearchTopicModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqHotTpoics(IResponseCallback<HotTopicsBackInfo> iResponseCallback) {
        Call<HotTopicsBackInfo> call = serverAPI.reqHotTpoics();
        new Request<HotTopicsBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * The keyword goes through unchanged; an empty or null keyword is not filtered here.
     */
    @Override
    public void reqSpecialTpoics(String keyword, IResponseCallback<HotTopicsBackInfo> iResponseCallback) {
        Call<HotTopicsBackInfo> call = serverAPI.reqSpecialTpoics(keyword);
        new Request<HotTopicsBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
