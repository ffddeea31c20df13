/*
 * Completes a WeChat sign-in in three chained requests: it trades the auth code for an access
 * token, uses the token and openid to fetch the WeChat profile, then asks the app server for a
 * login token for that openid. handleTokenBean then saves the login state in Repository and, by
 * status, opens the main screen, the profile-completion screen or the login screen. A failure at
 * any of the three network steps toasts and returns to the login screen. It does not extend
 * BasePresenter and keeps the view's Context for toasts and for starting activities.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;
import android.content.Intent;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.ILoginModule;
import com.teldanex.xiaohua.module.IWechatModule;
import com.teldanex.xiaohua.module.bean.TokenBean;
import com.teldanex.xiaohua.module.bean.WechatToken;
import com.teldanex.xiaohua.module.bean.WechatUserInfo;
import com.teldanex.xiaohua.module.imp.LoginModuleImp;
import com.teldanex.xiaohua.module.imp.WechatModuleImp;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.activity.CompleteInfoActivity;
import com.teldanex.xiaohua.wxapi.IWXEntryView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class WechatPresenter {
    private IWXEntryView mWXEntryView;
    private IWechatModule mWechatModule;
    private ILoginModule mUserModule;
    private Context context;

    /**
     * The view serves both as a cast Context for the two modules and as the source of the stored
     * context, so it must be an Activity.
     */
    public WechatPresenter(IWXEntryView view) {
        mWXEntryView = view;
        mWechatModule = new WechatModuleImp((Context) view);
        mUserModule = new LoginModuleImp((Context) view);
        context = view.getContext();
    }

    /**
     * The inner request runs only after the token call succeeds and uses that response's
     * access_token and openid. The openid passed to login comes from the profile response.
     * Nickname, avatar URL and sex are copied into a Part3LoginInfo so the profile-completion
     * screen can prefill them.
     */
    public void getWechatInfo(String code) {
        mWechatModule.wechat_access_token(code, new IResponseCallback<WechatToken>() {
            @Override
            public void onSuccess(WechatToken data) {
                mWechatModule.wechat_userinfo(data.access_token, data.openid, new IResponseCallback<WechatUserInfo>() {
                    @Override
                    public void onSuccess(WechatUserInfo data) {
                        Part3LoginInfo loginInfo = new Part3LoginInfo();
                        loginInfo.type = LoginPresenter.Login_Type_Wechat;
                        loginInfo.nickname = data.nickname;
                        loginInfo.head_img = data.headimgurl;
                        loginInfo.sex = data.sex;
                        login(data.openid, loginInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(context, "登录失败，检查网络连接！");
                        mWXEntryView.jumpToLoginActivity();
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "登录失败，检查网络连接！");
                mWXEntryView.jumpToLoginActivity();
            }
        });
    }
    
    /**
     * The LoginInfo is built before the request but saved only inside handleTokenBean, so a
     * network failure stores nothing. The deviceId is read from preferences, with the default used
     * when none was saved.
     */
    public void login(String openIdStr, final Part3LoginInfo part3LoginInfo) {
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.type = LoginPresenter.Login_Type_Wechat;
        loginInfo.openId = openIdStr;
        mUserModule.reqToken(loginInfo.openId, loginInfo.type, SPUtils.getString(BaseApplication.getContext(), "deviceId", ""), new IResponseCallback<TokenBean>() {
            @Override
            public void onSuccess(TokenBean data) {
                handleTokenBean(data, loginInfo, part3LoginInfo);
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "登录失败，检查网络连接！");
                mWXEntryView.jumpToLoginActivity();
            }
        });
    }


    /**
     * A null response does nothing at all: no toast and no navigation. The token is stored for
     * every non-null response, even one with an error status. LoginInfo is stored only for status
     * 0 or 2. The push alias is bound whenever person info is present, before branching on status.
     * Example: status 2 saves the login and token but not the person info, then opens
     * CompleteInfoActivity.
     */
    private void handleTokenBean(TokenBean data, LoginInfo loginInfo, Part3LoginInfo part3LoginInfo) {
        if (data != null) {
            if (data.getStatus() == 0 || data.getStatus() == 2) Repository.setLoginInfo(loginInfo);

            Repository.setToken(data.getToken());
            if (part3LoginInfo != null) {
                Repository.setPart3LoginInfo(part3LoginInfo);
            }
            if (data.getPersonInfo() != null) {
                bindUserId2Umeng(data.getPersonInfo().getUserId());
            }
            if (data.getStatus() == 0) {
                Repository.setPersonInfo(data.getPersonInfo());
                mWXEntryView.jumpToFrameActivity();
            } else if (data.getStatus() == 2) {
                // Profile still needs to be completed
                Intent intent = new Intent(context, CompleteInfoActivity.class);
                intent.putExtra("from", "LoginActivity");
                if (part3LoginInfo != null) {
                    intent.putExtra("info", part3LoginInfo);
                }
                // Starts the activity from the stored context rather than through the view, so the
                // view itself is not told about this path.
                context.startActivity(intent);
            } else {
                ToastUtils.showShort(context, data.getMessage());
                mWXEntryView.jumpToLoginActivity();
            }
        }
    }

    /**
     * Registers the user id as an exclusive alias of type "XIAOHUA" with the push SDK, so pushes
     * can target this user. The result callback is empty, so a failed bind goes unreported and
     * does not affect the login flow.
     */
    public void bindUserId2Umeng(String userId) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        LogUtils.i("将userID和友盟device_token绑定，方便推送通知");
        mPushAgent.addExclusiveAlias(userId, "XIAOHUA", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {

            }
        });
    }
}
