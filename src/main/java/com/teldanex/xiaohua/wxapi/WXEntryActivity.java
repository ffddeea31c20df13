/*
 * Receives the WeChat SDK's callback intent, passes it to the SDK for parsing, and reacts to the
 * result. A successful auth response starts the presenter's sign-in with the returned code. Any
 * other response closes the screen. The activity serves as the presenter's view, and each jump
 * method starts a screen and then closes this one.
 */
package com.teldanex.xiaohua.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldanex.xiaohua.presenter.WechatPresenter;
import com.teldanex.xiaohua.view.activity.FrameActivity;
import com.teldanex.xiaohua.view.activity.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信授权登录的回调页：授权成功后用code换取用户信息并登录，其它结果直接关闭
 */
public class WXEntryActivity extends Activity implements IWXEntryView, IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the incoming intent and calls back onReq or onResp on this handler.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from the WeChat app are not handled; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // errCode 0 is the SDK's success code. Cancelled, denied and non-auth responses all close
        // the screen with no further work.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == 0) {
            new WechatPresenter(this).getWechatInfo(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void jumpToLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void jumpToFrameActivity() {
        startActivity(new Intent(this, FrameActivity.class));
        finish();
    }
}
