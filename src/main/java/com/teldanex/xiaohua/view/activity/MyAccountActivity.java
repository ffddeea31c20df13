/*
 * Shows the account screen based on the stored login type: 0 is a phone login, 1 QQ, 2 Weibo, 3
 * WeChat. A phone login shows the account name, hides the provider icon and allows a password
 * change. Third-party logins show "未绑定" with their provider icon. Tapping the phone row opens
 * RegisterActivity only for non-phone logins.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;

public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_other_way_bind)
    ImageView ivOtherWayBind;
    @BindView(R.id.tv_un_bind)
    TextView tvUnBind;
    @BindView(R.id.rl_tel_bind)
    RelativeLayout rlTelBind;
    @BindView(R.id.rl_psw_change)
    RelativeLayout rlPswChange;
    /**
     * Login type code read once in initData; bindTel and the password row's clickability both
     * depend on it.
     */
    private int loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("我的账号");
        // The result is dereferenced without a check, so a login must already be stored when this
        // screen opens.
        LoginInfo loginInfo = Repository.getLoginInfo();
        loginType = loginInfo.type;
        // Any type other than 0 to 3 matches no branch and leaves the layout's default text and
        // icon.
        if(loginType==0){ //说明是手机登陆，可修改密码
            //设置tvUnBind显示账号
            tvUnBind.setText(loginInfo.account);
            ivOtherWayBind.setVisibility(View.INVISIBLE);
            rlPswChange.setClickable(true);
        }else if(loginType==1){ //说明是qq登陆
            tvUnBind.setText("未绑定");
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.qqzhanghao));
        }else if(loginType==3){ //说明是微信登陆
            tvUnBind.setText("未绑定");
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.weixinzhanghao));
        }else if(loginType==2){ //说明是微博登陆
            tvUnBind.setText("未绑定");
            ivOtherWayBind.setImageDrawable(getResources().getDrawable(R.drawable.weibozhanghao));
        }
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
        rlTelBind.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                bindTel();
            }
        });
        rlPswChange.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                changePsw();
            }
        });
        // Only a phone login has a password to change.
        rlPswChange.setClickable(loginType == 0);
    }

    //跳转到修改密码界面
    private void changePsw() {
        // Reached only from the password row, which is clickable only for phone logins.
        jumpToSpecialActivity(this,ChangePswActivity.class);
    }

    //跳转到绑定手机界面
    private void bindTel() {
        // A phone login already has a number, so the tap does nothing; other logins open
        // registration with extra "from" set to "MyAccountActivity".
        if (loginType!=0){
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("from","MyAccountActivity");
            startActivity(intent);
        }
    }
}
