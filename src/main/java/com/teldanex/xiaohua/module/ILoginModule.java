package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.TokenBean;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

/**
 * Three overloads differ only by parameter count: open id only; phone and password; or phone,
 * password and open id.
 */
public interface ILoginModule {
    /**
     * No phone or password here, only the open id.
     */
    void reqToken(String openId, int loginType, String umeng_token, IResponseCallback<TokenBean> callback);
    void reqToken(String phone, String password, int loginType, String umeng_token, IResponseCallback<TokenBean> callback);
    void reqToken(String phone, String password, String openId, int loginType, String umeng_token, IResponseCallback<TokenBean> callback);
}
