/*
 * Drives password recovery through two server calls: sendSMS, with a phone number and an SMS type,
 * and findPsw, with a map of fields. Each wraps a serverAPI Call in a new Request on the stored
 * context and reports through the caller's callback.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IForgetPswModule;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import java.util.Map;

import retrofit2.Call;

public class ForgetPswModuleImp extends BaseModule implements IForgetPswModule {
    private Context context;

    public ForgetPswModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void findPsw(Map<String, String> map, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // The map's keys and values are not checked here; they go to serverAPI.findPsw as the
        // caller built them.
        Call<SimpleBackInfo> call = serverAPI.findPsw(map);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void sendSMS(String userPhone, String smsType, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        // Calls serverAPI.regSendSMS; smsType is a caller-chosen string passed through unchanged.
        Call<SimpleBackInfo> call = serverAPI.regSendSMS(userPhone, smsType);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
