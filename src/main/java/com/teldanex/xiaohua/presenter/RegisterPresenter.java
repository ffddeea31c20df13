/*
 * Drives the registration screen. sendVerificationCode asks the module to send an SMS code to the
 * entered phone and starts a 60-second countdown on the view's button. register checks the form
 * fields in order, then submits the account, an MD5 of the password and the code. The two paths
 * share oldTime: the SMS success callback stamps it and register checks it, so a code must have
 * been sent successfully within the last minute before register makes any request. After a
 * successful registration the returned token is saved to shared preferences and the view moves on
 * to completing the profile.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IRegisterModule;
import com.teldanex.xiaohua.module.bean.RegisterBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.imp.RegisterModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.NumUtils;
import com.teldanex.xiaohua.utils.RandomUtils;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IRegisterView;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter {
    private IRegisterModule mRegisterModule;
    private IRegisterView mRegisterView;
    /**
     * Taken from the view once, at construction; the countdown timer later writes its text and
     * clickability.
     */
    private Button verificationCodeBtn;
    private Context context;
    private String smsCode;
    /**
     * Time in milliseconds of the last successful SMS send; it stays 0 until a send succeeds.
     */
    private long oldTime;

    public RegisterPresenter(IRegisterView mRegisterView) {
        // The view is cast to Context for the module, so the view passed in must be a Context
        // subclass such as an Activity, or construction throws ClassCastException.
        this.mRegisterModule = new RegisterModuleImp((Context) mRegisterView);
        this.mRegisterView = mRegisterView;
        this.verificationCodeBtn = mRegisterView.getVerificationCodeBtn();
        this.context = mRegisterView.getContext();
    }

    public void register() {
        // The checks run in order and stop at the first failure, each showing one toast; the
        // password's character check runs before the confirmation is compared.
        if (TextUtils.isEmpty(mRegisterView.getUserTel()))
            ToastUtils.showShort(context, "请输入手机号");
        else if (TextUtils.isEmpty(mRegisterView.getVerificationCode()))
            ToastUtils.showShort(context, "请输入验证码");
        else if (TextUtils.isEmpty(mRegisterView.getNewPsw()))
            ToastUtils.showShort(context, "请输入新密码");
        else if (!NumUtils.isPassword(mRegisterView.getNewPsw()))
            ToastUtils.showShort(context, "对不起，不能含有特殊字符！");
        else if (TextUtils.isEmpty(mRegisterView.getReNewPsw()))
            ToastUtils.showShort(context, "请再次输入密码");
        else if (!mRegisterView.getNewPsw().equals(mRegisterView.getReNewPsw()))
            ToastUtils.showShort(context, "对不起，两次密码输入不一致！");
        else {
            long newTime = System.currentTimeMillis();
            // A code is valid for 60000 ms from the last successful send: sent at 10000 and
            // submitted at 75000 gives 65000, which counts as expired. If no send has succeeded,
            // oldTime is 0 and any current time falls outside the window.
            if (newTime - oldTime > 60000l){
                ToastUtils.showShort(context,"验证码已过期，请重新发送！");
            }else {
                Map<String, String> options = new HashMap<>();
                options.put("account", mRegisterView.getUserTel());
                // Only the MD5 hash of the password goes into the request map.
                options.put("passwd", EncryUtils.md5Encode(mRegisterView.getNewPsw()));
                options.put("verify", mRegisterView.getVerificationCode());
                mRegisterModule.register(options, new IResponseCallback<RegisterBackInfo>() {
                    @Override
                    public void onSuccess(RegisterBackInfo data) {
                        ToastUtils.showShort(context, data.getMessage());
                        // The server message is toasted whatever the outcome; only status 0 counts
                        // as success, and then the token is stored under "token" before the view
                        // navigates.
                        if (data.getStatus() == 0) {
                            LogUtils.i("userID :" + data.getId());
                            SPUtils.saveString(context, "token", data.getToken());
                            mRegisterView.jumpToCompleteInfoActivity();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(context, "注册失败,请检查网络连接！");
                    }
                });
            }

        }
    }

    public void sendVerificationCode() {
        if (TextUtils.isEmpty(mRegisterView.getUserTel()))
            ToastUtils.showShort(context, "请输入手机号");
        else {
            sendCode();
            // The countdown starts as soon as the request is issued, not when it succeeds, so the
            // button stays locked for 60 s even if the send fails.
            new MyCount(60 * 1000, 1 * 1000).start();//发送验证码后倒计时
        }
    }

    private void sendCode() {
        smsCode = RandomUtils.getSMSCode();
        mRegisterModule.sendSMS(mRegisterView.getUserTel(), "REGIST", new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo data) {
                // Stamped only on success, so a failed send leaves the previous window in force.
                oldTime = System.currentTimeMillis();
                ToastUtils.showShort(context, data.getMessage());
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "验证码发送失败，请检查网络连接!");
            }
        });
    }

    /**
     * As an inner class it writes to the presenter's button; it ticks every 1000 ms and shows the
     * remaining whole seconds.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows 59.
            verificationCodeBtn.setText(String.valueOf(millisUntilFinished / 1000));
            verificationCodeBtn.setClickable(false);// 防止重复点击
        }

        @Override
        public void onFinish() {
            verificationCodeBtn.setText("重新发送");
            verificationCodeBtn.setClickable(true);
        }
    }
}
