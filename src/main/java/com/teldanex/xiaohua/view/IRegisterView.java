/*
 * Registration screen contract: supplies the phone, code and passwords, exposes its buttons, and
 * navigates back to login or on to completing info.
 */
package com.teldanex.xiaohua.view;

import android.content.Context;
import android.widget.Button;

public interface IRegisterView {
    Context getContext();

    String getUserTel();

    String getVerificationCode();

    String getNewPsw();

    String getReNewPsw();

    void sendVerificationCode();

    Button getVerificationCodeBtn();

    Button getNextBtn();

    void register();

    void backToLoginActivity();

    void jumpToCompleteInfoActivity();

}
