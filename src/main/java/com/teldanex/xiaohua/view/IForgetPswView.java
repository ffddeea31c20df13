/*
 * Password-recovery screen contract: supplies the phone, verification code and passwords, exposes
 * its buttons and checkbox image, and navigates to the agreement or login screen.
 */
package com.teldanex.xiaohua.view;

import android.widget.Button;
import android.widget.ImageView;

public interface IForgetPswView {

    String getUserTel();

    String getVerificationCode();

    String getNewPsw();

    String getReNewPsw();

    void sendVerificationCode();

    Button getVerificationCodeBtn();

    void findPsw();

    void backToLoginActivity();

    void checkedStatus();

    ImageView getCkecked();

    void jumpToAgreementActivity();

    void jumpToLoginActivity();

    Button getCompleteBtn();
}
