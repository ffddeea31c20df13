/*
 * Requests a TokenBean through three reqToken overloads: user name and password, open_id alone, or
 * user name, password and open_id together. Each overload forwards platform and deviceId and ends
 * the serverAPI argument list with a fixed 2 that the caller cannot set.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ILoginModule;
import com.teldanex.xiaohua.module.bean.TokenBean;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class LoginModuleImp extends BaseModule implements ILoginModule {

    private Context context;

    public LoginModuleImp(Context context) {
        this.context = context;
    }


    @Override
    public void reqToken(String userName, String psw, int platform, String deviceId,
                         IResponseCallback<TokenBean> iResponseCallback) {
        // The trailing 2 is hard-coded separately in all three overloads, so changing it here
        // leaves the other two unchanged.
        Call<TokenBean> call = serverAPI.reqToken(userName, psw, platform, deviceId, 2);
        new Request<TokenBean>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqToken(String open_id, int platform, String deviceId, IResponseCallback<TokenBean> iResponseCallback) {
        // This overload sends open_id in place of a user name and password.
        Call<TokenBean> call = serverAPI.reqToken(open_id, platform, deviceId, 2);
        new Request<TokenBean>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void reqToken(String userName, String psw, String open_id, int platform, String deviceId, IResponseCallback<TokenBean> iResponseCallback) {
        // This overload sends both credential forms at once, with open_id placed between psw and
        // platform.
        Call<TokenBean> call = serverAPI.reqToken(userName, psw, open_id, platform, deviceId, 2);
        new Request<TokenBean>(context).requestServer(call, iResponseCallback);
    }

}
