/*
 * Fetches VersionInfo by building serverAPI.reqVersionInfo and handing it, with the callback, to a
 * new Request on the stored context. SplashModuleImp makes the same call.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ISettingsModule;
import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class SettingsModuleImp extends BaseModule implements ISettingsModule {

    private Context context;

    public SettingsModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqVersionInfo(IResponseCallback<VersionInfo> iResponseCallback) {
        Call<VersionInfo> call = serverAPI.reqVersionInfo();
        new Request<VersionInfo>(context).requestServer(call, iResponseCallback);
    }
}
