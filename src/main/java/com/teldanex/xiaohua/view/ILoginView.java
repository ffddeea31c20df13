/*
 * Login screen contract: supplies the phone and password, starts password or third-party login,
 * and navigates to the frame, forgot-password or register screen.
 */
package com.teldanex.xiaohua.view;

import android.content.Context;

public interface ILoginView {

    void init();

    String getUserTel();

    String getPassword();

    void login();

    void qqLogin();

    void weixinLogin();

    void weiboLogin();

    void jumpToFrameActivity();

    void jumpTorForgetPswActivity();

    void jumpTorRegisterActivity();

    Context getContext();
}
