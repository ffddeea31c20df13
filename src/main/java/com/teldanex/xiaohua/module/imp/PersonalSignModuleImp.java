/*
 * Sends a personal signature to the server. savePersonalSign builds a Call from the inherited
 * serverAPI's savePersonalSing with the text unchanged, then hands it with the callback to a new
 * Request bound to the stored context; the reply is a SimpleBackInfo.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IPersonalSignModule;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class PersonalSignModuleImp extends BaseModule implements IPersonalSignModule {

    private Context context;

    public PersonalSignModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void savePersonalSign(String signature, IResponseCallback<SimpleBackInfo> iResponseCallback) {
        Call<SimpleBackInfo> call = serverAPI.savePersonalSing(signature);
        new Request<SimpleBackInfo>(context).requestServer(call, iResponseCallback);
    }
}
