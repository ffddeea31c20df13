/*
 * WeChat requests in two steps. wechat_access_token exchanges an authorization code for a
 * WechatToken, and wechat_userinfo takes an access token and openid to fetch WechatUserInfo. Both
 * build Calls on the inherited serverAPI and run them through a new Request with the stored
 * context.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.IWechatModule;
import com.teldanex.xiaohua.module.bean.WechatToken;
import com.teldanex.xiaohua.module.bean.WechatUserInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import retrofit2.Call;

public class WechatModuleImp extends BaseModule implements IWechatModule {

    private Context context;

    public WechatModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void wechat_access_token(String code, IResponseCallback<WechatToken> iResponseCallback) {
        // The app identity strings and the grant type authorization_code are fixed here; only the
        // code varies from call to call.
        Call<WechatToken> call = serverAPI.wechat_access_token("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code");
        new Request<WechatToken>(context).requestServer(call, iResponseCallback);
    }

    @Override
    public void wechat_userinfo(String access_token, String openid, IResponseCallback<WechatUserInfo> iResponseCallback) {
        Call<WechatUserInfo> call = serverAPI.wechat_userinfo(access_token, openid);
        new Request<WechatUserInfo>(context).requestServer(call, iResponseCallback);
    }
}
