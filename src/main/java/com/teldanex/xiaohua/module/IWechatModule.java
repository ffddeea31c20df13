/*
 * Declares two asynchronous lookups: exchange a code for a WechatToken, then fetch WechatUserInfo
 * using the access_token and openid strings that the token carries.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.WechatToken;
import com.teldanex.xiaohua.module.bean.WechatUserInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface IWechatModule {
    void wechat_access_token(String code, IResponseCallback<WechatToken> iResponseCallback);

    void wechat_userinfo(String access_token, String openid, IResponseCallback<WechatUserInfo> iResponseCallback);

}
