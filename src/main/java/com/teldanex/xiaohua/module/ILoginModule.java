package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.TokenBean;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

/**
 * Three overloads differ only by parameter count: type only; phone and password; or phone,
 * password and code.
 */
public interface ILoginModule {
    /**
     * No phone or password here, only type.
     */
    void reqToken(String type, int deviceType, String umeng_token, IResponseCallback<TokenBean> callback);
    void reqToken(String phone, String password, int deviceType, String umeng_token, IResponseCallback<TokenBean> callback);
    void reqToken(String phone, String password, String code, int deviceType, String umeng_token, IResponseCallback<TokenBean> callback);
}
