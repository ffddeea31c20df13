/*
 * Registration requests: sendSMS and register each build a Retrofit Call from the inherited
 * serverAPI and pass it with the callback to a new Request using the stored context. Nothing in
 * this class enforces that sendSMS runs before register.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IRegisterModule;
import com.teldanex.xiaohua.module.bean.RegisterBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import java.util.Map;

import retrofit2.Call;

public class RegisterModuleImp extends BaseModule implements IRegisterModule {

    private Context context;

    public RegisterModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void sendSMS(String phone, String type, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.regSendSMS(phone, type);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * The map is forwarded as-is; its required keys are not checked here.
     */
    @Override
    public void register(Map<String, String> map, IResponseCallback<RegisterBackInfo> iResponseCallback) {
        Call<RegisterBackInfo> call = serverAPI.register(map);
        new Request<RegisterBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
