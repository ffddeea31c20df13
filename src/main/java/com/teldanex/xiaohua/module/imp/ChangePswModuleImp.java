/*
 * Sends a password change to the server. changePsw builds a Call from serverAPI, inherited from
 * BaseModule, with the old and new passwords, and hands it with the caller's callback to a new
 * Request bound to the constructor's context.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IChangePswModule;
import com.teldanex.xiaohua.module.bean.ChangePswInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class ChangePswModuleImp extends BaseModule implements IChangePswModule {

    private Context context;

    public ChangePswModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void changePsw(String oldPsw, String newPsw, IResponseCallback<ChangePswInfo> iResponseCallback) {
        Call<ChangePswInfo> call = serverAPI.reqChangePsw(oldPsw, newPsw);
        new Request<ChangePswInfo>(context).requestServer(call, iResponseCallback);
    }
}
