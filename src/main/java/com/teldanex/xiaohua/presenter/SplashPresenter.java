/*
 * Runs the startup decisions for the splash screen. checkUpdata fetches version info and either
 * hands a status-0 result to the caller or tells the view to showBack. atuoLogin replays the
 * cached login to route the user: the cached type picks an account-and-password or an openId token
 * request. Both paths store the returned token and bind the user id as a Umeng push alias, then go
 * to the main frame on status 0, to CompleteInfoActivity on status 2, and to the login screen
 * otherwise. A missing cache or a failed request also leads to the login screen.
 */
package com.teldanex.xiaohua.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.base.BasePresenter;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.ILoginModule;
import com.teldanex.xiaohua.module.ISplashModule;
import com.teldanex.xiaohua.module.bean.TokenBean;
import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.module.imp.LoginModuleImp;
import com.teldanex.xiaohua.module.imp.SplashModuleImp;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.SPUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ISplashView;
import com.teldanex.xiaohua.view.activity.CompleteInfoActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class SplashPresenter extends BasePresenter {
    private ISplashView mSplashView;
    private ISplashModule mSplashModule;
    private ILoginModule mUserModule;
    private Activity activity;

    public SplashPresenter(ISplashView iSplashView) {
        // The view is cast to Context here and to Activity below, so it must be an Activity.
        mSplashModule = new SplashModuleImp((Context) iSplashView);
        mUserModule = new LoginModuleImp((Context) iSplashView);
        this.mSplashView = iSplashView;
        // Kept so the CompleteInfoActivity intent can be built and started directly rather than
        // through the view interface.
        this.activity = (Activity) iSplashView;
    }

    public void checkUpdata(OnUpdataCallback onUpdataCallback) {
        IResponseCallback<VersionInfo> reponseCallback = new IResponseCallback<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo response) {
                // Every outcome other than status 0 ends in showBack, including a null response
                // and a network failure, which also toasts.
                if (response != null) {
                    if (response.getStatus() == 0) {
                        onUpdataCallback.callback(response);
                    } else {
                        mSplashView.showBack();
                    }
                } else {
                    mSplashView.showBack();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(BaseApplication.getContext(), "无法获取数据，请检查网络连接!");
                mSplashView.showBack();

            }
        };

        mSplashModule.reqVersionInfo(reponseCallback);
    }

    public void atuoLogin() {
        // Null means no earlier login, handled by the final else.
        LoginInfo loginInfo = Repository.getLoginInfo();//获取用户上次登陆缓存，若用户未登陆过，则为null
        if (loginInfo != null) {
            // Only Login_Type_Tel uses account and password; every other type counts as a
            // third-party login keyed by openId.
            switch (loginInfo.type) {
                // The device id comes from shared preferences, with an empty string when none is
                // stored.
                case LoginPresenter.Login_Type_Tel:
                    //自动登录by 账号密码
                    mUserModule.reqToken(loginInfo.account, loginInfo.password, loginInfo.type, SPUtils.getString(BaseApplication.getContext(), "deviceId", ""), new IResponseCallback<TokenBean>() {
                        @Override
                        public void onSuccess(TokenBean response) {
                            if (response != null) {
                                // The token is stored before the status is checked, so it is kept
                                // even when the status sends the user to login.
                                Repository.setToken(response.getToken());
                                if (response.getPersonInfo() != null) {
                                    // The alias is bound whenever person info is present, whatever
                                    // the status.
                                    bindUserId2Umeng(response.getPersonInfo().getUserId());
                                }

                                if (response.getStatus() == 0) {//login,succeed
                                    // Person info is cached only on status 0, before the main
                                    // frame opens.
                                    Repository.setPersonInfo(response.getPersonInfo());
                                    mSplashView.jumpToFrameActivity();
                                } else if (response.getStatus() == 2) {//user not established completely
                                    // On status 2 this presenter starts the activity itself with
                                    // "from" set to "LoginActivity"; the splash view is not asked
                                    // to navigate.
                                    Intent intent = new Intent(activity, CompleteInfoActivity.class);
                                    intent.putExtra("from", "LoginActivity");
                                    activity.startActivity(intent);
                                } else {//any other status, e.g. a changed password: sign in again
                                    mSplashView.jumpToLoginActivity();
                                }

                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // A failed request falls back to manual login without a toast.
                            mSplashView.jumpToLoginActivity();
                        }
                    });
                    break;
                default:
                    //自动登录by 三方登录
                    mUserModule.reqToken(loginInfo.openId, loginInfo.type, SPUtils.getString(BaseApplication.getContext(), "deviceId", ""), new IResponseCallback<TokenBean>() {
                        @Override
                        public void onSuccess(TokenBean response) {
                            if (response != null) {
                                // Same token and alias handling as the account-and-password
                                // branch.
                                Repository.setToken(response.getToken());
                                if (response.getPersonInfo() != null) {
                                    bindUserId2Umeng(response.getPersonInfo().getUserId());
                                }
                                if (response.getStatus() == 0) {//login,succeed
                                    Repository.setPersonInfo(response.getPersonInfo());
                                    mSplashView.jumpToFrameActivity();
                                } else if (response.getStatus() == 2) {//user not established completely
                                    Intent intent = new Intent(activity, CompleteInfoActivity.class);
                                    intent.putExtra("from", "LoginActivity");
                                    //三方登录时则从缓存获取信息存入intent
                                    Part3LoginInfo part3LoginInfo = Repository.getPart3LoginInfo(loginInfo.type);
                                    // Third-party profile data cached for this login type is
                                    // attached as "info" only when present; the activity starts
                                    // either way.
                                    if (part3LoginInfo != null) {
                                        intent.putExtra("info", part3LoginInfo);
                                    }
                                    activity.startActivity(intent);
                                } else {//any other status, e.g. a changed password: sign in again
                                    mSplashView.jumpToLoginActivity();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            // As in the other branch, a failed request goes straight to login.
                            mSplashView.jumpToLoginActivity();
                        }
                    });
                    break;
            }
        } else {//no cached login, show login view to wait for account and password
            mSplashView.jumpToLoginActivity();
        }
    }

    /**
     * Registers userId as an exclusive alias of type "XIAOHUA" with Umeng's PushAgent, using the
     * application context; the result callback ignores both the success flag and the message.
     */
    public void bindUserId2Umeng(String userId) {
        PushAgent mPushAgent = PushAgent.getInstance(BaseApplication.getContext());
        LogUtils.i("将userID和友盟device_token绑定，方便推送通知");
        mPushAgent.addExclusiveAlias(userId, "XIAOHUA",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
    }

    /**
     * A separate type from SettingsPresenter's interface of the same name, though it has the same
     * single method; called only for status 0.
     */
    public interface OnUpdataCallback {
        public void callback(VersionInfo versionInfo);
    }
}
