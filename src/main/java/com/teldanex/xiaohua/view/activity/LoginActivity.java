/*
 * Shows the login screen and sends each tap to one of several login or navigation paths. Phone and
 * password login goes through LoginPresenter, which is built with this activity as its ILoginView
 * and can read the typed values back through the getters. QQ login is a two-step callback chain:
 * the SDK result reaches onActivityResult and goes to loginListener, which stores the openid and
 * token on the shared mTencent and asks for the profile. userInfoListener then builds a
 * Part3LoginInfo and hands it, with the saved openid, to the presenter. WeChat login only builds
 * and sends an auth request.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.presenter.LoginPresenter;
import com.teldanex.xiaohua.utils.APPUtils;
import com.teldanex.xiaohua.view.ILoginView;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements ILoginView {

    public static final String TAG = "LoginActivity";
    @BindView(R.id.et_user_tel)
    EditText etUserTel;
    @BindView(R.id.et_user_psw)
    EditText etUserPsw;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.tv_tel_register)
    TextView tvTelRegister;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_weixin)
    ImageView ivLoginWeixin;

    private LoginPresenter loginPresenter;
    private UserInfo userInfo;
    private Tencent mTencent;
    /**
     * Permission scope passed to mTencent.login for every QQ login request.
     */
    private static final String scope = "all";
    /**
     * Written by loginListener and read later by userInfoListener, so the profile step only has an
     * openid if the login step succeeded first.
     */
    private String qq_openId;

    /**
     * Both are created in initQQ and stay null until init has run.
     */
    private IUiListener loginListener, userInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the views up in the
     * inflated layout and every lookup there is required.
     */
    @Override
    public void init() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();
        initQQ();
    }

    private void initData() {
        loginPresenter = new LoginPresenter(this);
        initListener();
    }

    /**
     * Each handler only calls the matching view method, so a tap behaves the same as a direct call
     * to that method.
     */
    private void initListener() {
        btLogin.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                login();
            }
        });
        tvForgetPsw.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                jumpTorForgetPswActivity();
            }
        });
        tvTelRegister.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                jumpTorRegisterActivity();
            }
        });
        ivLoginQq.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                qqLogin();
            }
        });
        ivLoginWeixin.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                weixinLogin();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Trimming means a field holding only spaces reads as an empty string.
     */
    @Override
    public String getUserTel() {
        return etUserTel.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return etUserPsw.getText().toString().trim();
    }

    @Override
    public void login() {
        loginPresenter.login();
    }

    /**
     * While a QQ session is still valid nothing happens, so neither loginListener nor the profile
     * fetch runs again.
     */
    @Override
    public void qqLogin() {
        if (!mTencent.isSessionValid()) {
            mTencent.login(LoginActivity.this, scope, loginListener);
        }
    }

    @Override
    public void weixinLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";//应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.state = "carjob_wx_login";//用于保持请求和回调的状态，授权请求后原样带回给第三方
        // A new API object is created and registered on every tap; registerApp runs before sendReq
        // so the request goes out under that app id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    @Override
    public void weiboLogin() {
        loginPresenter.weiboLogin();
    }

    @Override
    public void jumpToFrameActivity() {
        jumpToSpicalActivity(FrameActivity.class);
    }

    @Override
    public void jumpTorRegisterActivity() {
        jumpToSpicalActivity(RegisterActivity.class);
    }

    @Override
    public void jumpTorForgetPswActivity() {
        jumpToSpicalActivity(ForgetPswActivity.class);
    }

    /**
     * Opens the target with an explicit intent without finishing this activity.
     */
    public void jumpToSpicalActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * Every key press goes to APPUtils.exitAPPOnDoubleClick, and its return value alone decides
     * whether the event is consumed; super.onKeyDown is never called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return APPUtils.exitAPPOnDoubleClick(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only the QQ login request code is forwarded to the SDK; every result still reaches super
        // afterwards.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.handleResultData(data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initQQ() {
        // One instance per onCreate, shared by qqLogin, onActivityResult and both listeners.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", LoginActivity.this);

        /**
         * 监听QQ登录后数据返回
         */
        loginListener = new IUiListener() {
            @Override
            public void onError(UiError uiError) {
                // 出错
            }

            // 返回结果后
            @Override
            public void onComplete(Object value) {
                System.out.println("有数据返回..");

                if (value != null) {
                    try {
                        // A non-JSONObject value or a missing key throws, the catch below absorbs
                        // it, and the profile request is then never made.
                        JSONObject jo = (JSONObject) value;
                        int ret = jo.getInt("ret");
                        // 返回0 代表登录成功
                        if (ret == 0) {
                            qq_openId = jo.getString("openid");
                            String accessToken = jo
                                    .getString("access_token");
                            String expires = jo.getString("expires_in");
                            // The openid and token must be set before getQQToken is read, so that
                            // UserInfo is built with the logged-in credentials.
                            mTencent.setOpenId(qq_openId);
                            mTencent.setAccessToken(accessToken, expires);
                            userInfo = new UserInfo(LoginActivity.this,
                                    mTencent.getQQToken());
                            // The profile comes back through userInfoListener, which is assigned
                            // further down but before any login can finish.
                            userInfo.getUserInfo(userInfoListener);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onCancel() {
                // 取消
            }
        };

        userInfoListener = new IUiListener() {
            @Override
            public void onError(UiError uiError) {
                // 出错
            }

            @Override
            public void onComplete(Object value) {
                if (value != null) {
                    try {
                        JSONObject jo = (JSONObject) value;
                        String nickName = jo.getString("nickname");
                        String headUrl = jo.getString("figureurl_qq_2");
                        String gender = jo.getString("gender");
                        Part3LoginInfo info = new Part3LoginInfo();
                        info.type = LoginPresenter.Login_Type_QQ;
                        info.nickname = nickName;
                        info.head_img = headUrl;
                        // Equality ignoring case maps "男" to 1 and any other value, including an
                        // empty string, to 2.
                        info.sex = gender.compareToIgnoreCase("男") == 0 ? 1 : 2;
                        // Relies on the openid saved by loginListener during the first callback.
                        loginPresenter.qqLogin(qq_openId, info);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onCancel() {
                // 取消
            }
        };
    }
}
