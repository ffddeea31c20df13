// Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk, WeChat sign-in/share, no WeChat app here): the app's
// handle on WeChat, made by WXAPIFactory. See WXApiImpl for the Intent form of WeChat's answers.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
