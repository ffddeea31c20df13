/*
 * Drives the reset-password screen: sending an SMS code, a 60-second countdown on the send button,
 * an agreement checkbox and the final reset request. sendVerificationCode requests the code and
 * starts the countdown, and the success callback of the send records oldTime. findPsw then checks
 * the inputs in order and refuses the request once more than 60 seconds have passed since that
 * time. The checked flag, toggled by checkedStatus, must be true before the reset is sent. The
 * view must be an Activity, since it is cast to both Context and Activity.
 */
package com.teldanex.xiaohua.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.module.IForgetPswModule;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.imp.ForgetPswModuleImp;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.NumUtils;
import com.teldanex.xiaohua.utils.RandomUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.IForgetPswView;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码：发送验证码、重置密码两个逻辑
 */

public class ForgetPswPresenter extends BasePresenter {
    private IForgetPswModule mForgetPswModule;
    private IForgetPswView mForgetPswView;
    private String smsCode;
    /**
     * Set only when the SMS request succeeds; while it is still 0, the elapsed time in findPsw is
     * huge and the code always counts as expired.
     */
    private long oldTime;
    private long newTime;
    //查询是该控件是否处于被勾选状态 默认勾选(true)
    private boolean checked = true;
    private Activity activity;
    private Button verificationCodeBtn, completeBtn;

    public ForgetPswPresenter(IForgetPswView iForgetPswView) {
        this.mForgetPswView = iForgetPswView;
        mForgetPswModule = new ForgetPswModuleImp((Context) iForgetPswView);
        // Both buttons are read once here, so the countdown keeps updating these instances.
        verificationCodeBtn = mForgetPswView.getVerificationCodeBtn();
        completeBtn = mForgetPswView.getCompleteBtn();
        activity = (Activity) mForgetPswView;
    }

    /**
     * 找回密码给完成按钮设置的点击事件
     */
    public void findPsw() {
        //判断输入框非空以及规则
        if (TextUtils.isEmpty(mForgetPswView.getUserTel())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入手机号");
        } else if (TextUtils.isEmpty(mForgetPswView.getVerificationCode())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入验证码");
        } else if (TextUtils.isEmpty(mForgetPswView.getNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入新密码");
        } else if (!NumUtils.isPassword(mForgetPswView.getNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "对不起，不能含有特殊字符！");
        } else if (TextUtils.isEmpty(mForgetPswView.getReNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请再次输入密码");
        } else if (!mForgetPswView.getNewPsw().equals(mForgetPswView.getReNewPsw())) {
            ToastUtils.showShort(BaseApplication.getContext(), "对不起，两次密码输入不一致！");
        } else {
            newTime = System.currentTimeMillis();
            // Integer division in seconds: 60999 ms gives 60 and is accepted, 61000 ms gives 61
            // and counts as expired.
            if ((newTime - oldTime) / 1000 > 60) {
                ToastUtils.showShort(BaseApplication.getContext(), "验证码已过期，请重新发送！");
            } else if (!checked) {
                ToastUtils.showShort(BaseApplication.getContext(), "请勾选使用协议，再进行完成操作！");
            } else {
                //数据处理
                Map<String, String> map = new HashMap<>();
                map.put("account", mForgetPswView.getUserTel());
                map.put("verify", mForgetPswView.getVerificationCode());
                // Both passwords are passed through EncryUtils.md5Encode before sending, so the
                // server never gets the typed text from this map.
                map.put("passwd", EncryUtils.md5Encode(mForgetPswView.getNewPsw()));
                map.put("repasswd", EncryUtils.md5Encode(mForgetPswView.getReNewPsw()));
                mForgetPswModule.findPsw(map, new IResponseCallback<SimpleBackInfo>() {
                    @Override
                    public void onSuccess(SimpleBackInfo backE) {
                        // Only status 0 moves to login, but the server message is toasted in every
                        // case.
                        if (backE.getStatus() == 0) {
                            mForgetPswView.jumpToLoginActivity();
                        }
                        ToastUtils.showShort(BaseApplication.getContext(), backE.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort(BaseApplication.getContext(), "请求失败,请检查网络连接！");
                    }
                });
            }
        }
    }

    /**
     * 发送验证码给验证码按钮设置的点击事件
     */
    public void sendVerificationCode() {
        if (TextUtils.isEmpty(mForgetPswView.getUserTel())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入手机号");
        } else {

            sendCode();
            // The countdown starts at once, whether or not the SMS request later succeeds: 60000
            // ms total with 1000 ms ticks.
            new MyCount(60000, 1000).start();
        }
    }

    /**
     * 发送验证码
     * 随机生成验证码
     */
    private void sendCode() {
        smsCode = RandomUtils.getSMSCode();
        // RESET_PASSWD is the purpose value sent with the phone number; oldTime is stamped only in
        // onSuccess, so a failed send leaves any earlier time unchanged.
        mForgetPswModule.sendSMS(mForgetPswView.getUserTel(), "RESET_PASSWD", new IResponseCallback<SimpleBackInfo>() {
            @Override
            public void onSuccess(SimpleBackInfo backE) {
                ToastUtils.showShort(BaseApplication.getContext(), backE.getMessage());
                oldTime = System.currentTimeMillis();
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtils.e(e.getMessage());
                ToastUtils.showShort(BaseApplication.getContext(), "发送失败，请检查网络连接!");
            }
        });
    }

    /**
     * 验证码按钮的倒计时
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, for example 45300 ms shows "45", and keeps the button
            // unclickable so no second code is requested during the countdown.
            verificationCodeBtn.setText(String.valueOf(millisUntilFinished / 1000));
            verificationCodeBtn.setClickable(false);
        }

        @Override
        public void onFinish() {
            verificationCodeBtn.setText("重新发送");
            // The button becomes clickable again only when the timer ends.
            verificationCodeBtn.setClickable(true);
        }
    }

    /**
     * 给使用协议前面的勾选框设置状态
     */
    public void checkedStatus() {
        // Flips the flag and swaps the image; the gouxuan drawable is shown when the flag becomes
        // false and gouxuanhuang when it becomes true. Starting from the default true, the first
        // call clears the flag.
        if (checked) {
            mForgetPswView.getCkecked().setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.gouxuan));
            checked = false;
        } else {
            mForgetPswView.getCkecked().setImageDrawable(BaseApplication.getContext().getResources().getDrawable(R.drawable.gouxuanhuang));
            checked = true;
        }
    }
}
