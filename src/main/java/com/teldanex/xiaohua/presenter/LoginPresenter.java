/*
 * Turns what the login view entered, or a third-party openId, into a LoginInfo and asks the login
 * module for a token. It then routes the user by the status in the returned TokenBean. Every
 * request sends the "deviceId" string read from SPUtils. On status 0 or 2, handleTokenBean caches
 * the LoginInfo in Repository, and atuoLogin later replays it through the same two request shapes.
 * Status 0 opens the main frame, status 2 opens CompleteInfoActivity, and any returned user id is
 * bound as a push alias.
 */
package com.teldanex.xiaohua.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.ILoginModule;
import com.teldanex.xiaohua.module.bean.TokenBean;
import com.teldanex.xiaohua.module.imp.LoginModuleImp;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ILoginView;
import com.teldanex.xiaohua.view.activity.CompleteInfoActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class LoginPresenter extends BasePresenter {
    /**
     * Login type codes stored in LoginInfo.type. Only Login_Type_Tel (0) takes the
     * account/password request; every other value takes the openId request, in both login and
     * atuoLogin.
     */
    public static final int Login_Type_Tel = 0;
    public static final int Login_Type_QQ = 1;
    public static final int Login_Type_Weibo = 2;
    public static final int Login_Type_Wechat = 3;

    private Context context;
    private ILoginModule mUserModule;
    private ILoginView mLoginView;

    /**
     * The view is cast to Context for the module, so it must be a Context such as an Activity, or
     * this throws ClassCastException. The context used for preferences and intents comes from the
     * view's getContext().
     */
    public LoginPresenter(ILoginView iView) {
        mUserModule = new LoginModuleImp((Context) iView);
        mLoginView = iView;
        this.context = mLoginView.getContext();
    }

    /**
     * Checks the account first, then the password, and shows one toast for the first empty field
     * without sending a request. Only when both are present does it build a phone LoginInfo and
     * pass no third-party info.
     */
    public void login() {
        if (TextUtils.isEmpty(mLoginView.getUserTel())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入账号");
        } else if (TextUtils.isEmpty(mLoginView.getPassword())) {
            ToastUtils.showShort(BaseApplication.getContext(), "请输入密码");
        } else {
            LoginInfo info = new LoginInfo();
            info.type = Login_Type_Tel;
            info.account = mLoginView.getUserTel();
            // The password is stored only as the md5Encode result. That encoded value is what goes
            // into the request and what handleTokenBean later caches for atuoLogin to replay.
            info.password = EncryUtils.md5Encode(mLoginView.getPassword());
            login(info, null);
        }
    }

    /**
     * Only openId is filled in. The Part3LoginInfo travels alongside so handleTokenBean can cache
     * it and forward it to CompleteInfoActivity.
     */
    public void qqLogin(String openId,Part3LoginInfo info){
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.type = Login_Type_QQ;
        loginInfo.openId = openId;
        login(loginInfo,info);

    }

    public void  weiboLogin(){
    }


    /**
     * Replays the cached LoginInfo without touching the login form. Its outcomes differ from
     * handleTokenBean in three ways: it never re-saves LoginInfo, it calls mLoginView.init()
     * instead of toasting on failure or on an unexpected status, and it does nothing when data is
     * null.
     */
    public void atuoLogin(){
        final LoginInfo loginInfo = Repository.getLoginInfo();
        // With no cached login, the view is initialised directly and no request is made.
        if (loginInfo != null) {
            switch (loginInfo.type) {
                case LoginPresenter.Login_Type_Tel:
                    mUserModule.reqToken(loginInfo.account, loginInfo.password, loginInfo.type,
                            SPUtils.getString(context, "deviceId", ""), new IResponseCallback<TokenBean>() {
                                @Override
                                public void onSuccess(TokenBean data) {
                                    if (data != null) {
                                        Repository.setToken(data.getToken());
                                        Repository.setDeviceId(SPUtils.getString(context, "deviceId", ""));
                                        if (data.getPersonInfo() != null) {
                                            bindUserId2Umeng(data.getPersonInfo().getUserId());
                                        }
                                        // Status 0 stores the person info and enters the main
                                        // frame, status 2 sends the user to complete their
                                        // profile, and any other status falls back to init().
                                        if (data.getStatus() == 0) {
                                            Repository.setPersonInfo(data.getPersonInfo());
                                            mLoginView.jumpToFrameActivity();
                                        } else if (data.getStatus() == 2) {
                                            Intent intent = new Intent(context, CompleteInfoActivity.class);
                                            intent.putExtra("from", "LoginActivity");
                                            context.startActivity(intent);
                                        } else {
                                            mLoginView.init();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    mLoginView.init();
                                }
                            });
                    break;
                default:
                    // Any non-phone type reuses its cached openId. For example, type 1 (QQ)
                    // requests with loginInfo.openId and the saved device id.
                    mUserModule.reqToken(loginInfo.openId, loginInfo.type, SPUtils.getString(context, "deviceId", ""), new IResponseCallback<TokenBean>() {
                        @Override
                        public void onSuccess(TokenBean data) {
                            if (data != null) {
                                Repository.setToken(data.getToken());
                                Repository.setDeviceId(SPUtils.getString(context, "deviceId", ""));
                                if (data.getPersonInfo() != null) {
                                    bindUserId2Umeng(data.getPersonInfo().getUserId());
                                }
                                if (data.getStatus() == 0) {
                                    Repository.setPersonInfo(data.getPersonInfo());
                                    mLoginView.jumpToFrameActivity();
                                } else if (data.getStatus() == 2) {
                                    Intent intent = new Intent(context, CompleteInfoActivity.class);
                                    intent.putExtra("from", "LoginActivity");
                                    // The third-party profile is looked up by the same login type
                                    // it was cached under, and attached as the "info" extra only
                                    // if one exists.
                                    Part3LoginInfo part3LoginInfo = Repository.getPart3LoginInfo(loginInfo.type);
                                    if(part3LoginInfo!=null)     intent.putExtra("info", part3LoginInfo);
                                    context.startActivity(intent);
                                } else {
                                    mLoginView.init();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            mLoginView.init();
                        }
                    });
            }

        } else {
            mLoginView.init();
        }
    }

    /**
     * Dispatches on type exactly like atuoLogin, but hands every response to handleTokenBean. A
     * request failure only shows a network toast and leaves the form as it is.
     */
    private void login(final LoginInfo loginInfo,final Part3LoginInfo info) {
        switch (loginInfo.type) {
            case LoginPresenter.Login_Type_Tel:
                mUserModule.reqToken(loginInfo.account, loginInfo.password, loginInfo.type,
                        SPUtils.getString(context, "deviceId", ""), new IResponseCallback<TokenBean>() {
                            @Override
                            public void onSuccess(TokenBean data) {
                                handleTokenBean(data,loginInfo);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ToastUtils.showShort(context, "登录失败，检查网络连接！");
                            }
                        });
                break;
            default:
                mUserModule.reqToken(loginInfo.openId, loginInfo.type, SPUtils.getString(context, "deviceId", ""), new IResponseCallback<TokenBean>() {
                    @Override
                    public void onSuccess(TokenBean data) {
                        handleTokenBean(data,loginInfo,info);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showShort(context, "登录失败，检查网络连接！");
                    }
                });
        }
    }


    /**
     * Phone logins carry no third-party profile, so they pass null and skip both caching and
     * forwarding it.
     */
    private void handleTokenBean(TokenBean data,LoginInfo loginInfo){
        handleTokenBean(data,loginInfo,null);
    }

    /**
     * A null response is ignored. Otherwise the token and device id are stored before the status
     * is examined.
     */
    private void handleTokenBean(TokenBean data,LoginInfo loginInfo,Part3LoginInfo info){
        if (data != null) {
            // LoginInfo is cached only for status 0 or 2, so atuoLogin never replays credentials
            // the server rejected. For example, status 1 leaves the previous cache untouched.
            if (data.getStatus() == 0 || data.getStatus() == 2) Repository.setLoginInfo(loginInfo);
            Repository.setToken(data.getToken());
            Repository.setDeviceId(SPUtils.getString(context, "deviceId", ""));
            if (data.getPersonInfo() != null) {
                bindUserId2Umeng(data.getPersonInfo().getUserId());
            }
            // The third-party profile is cached whatever the status, as long as one was supplied.
            if(info!=null) {
                Repository.setPart3LoginInfo(info);
            }
            if (data.getStatus() == 0) {
                Repository.setPersonInfo(data.getPersonInfo());
                mLoginView.jumpToFrameActivity();
            } else if (data.getStatus() == 2) {
                Intent intent = new Intent(context, CompleteInfoActivity.class);
                intent.putExtra("from", "LoginActivity");
                // For a QQ login that returns status 2, the intent carries from="LoginActivity"
                // plus the Part3LoginInfo, matching what atuoLogin attaches from the cache.
                if(info!=null)  intent.putExtra("info", info);
                context.startActivity(intent);
            }else {
                // Any status other than 0 or 2 shows the server's message and stays on the login
                // screen.
                ToastUtils.showShort(context,data.getMessage());
            }
        }
    }

    /**
     * Registers userId as an alias of type "XIAOHUA" with the push agent. The outcome arrives
     * asynchronously and is only logged, so a binding failure does not change the login flow.
     */
    public  void bindUserId2Umeng(final String userId){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        LogUtils.i("将userID和友盟device_token绑定，方便推送通知");
        mPushAgent.addExclusiveAlias(userId, "XIAOHUA",new UTrack.ICallBack(){
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.i("绑定userid"+message);
            }
        });
    }
}
