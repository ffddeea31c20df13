/*
 * Registration screen that collects a phone number, an SMS verification code and a password
 * entered twice, and leaves the actual sending and registering to RegisterPresenter, which reads
 * the inputs back through the IRegisterView getters. Text watchers turn the send-code and next
 * buttons on or off as input changes, and initListener makes both unclickable to start with. A
 * ContentObserver on the SMS provider is registered in initData and removed in onDestroy; it fills
 * in the code field when a matching unread message appears. When the "from" extra is
 * "MyAccountActivity", the back and completion paths pass that origin on.
 */
package com.teldanex.xiaohua.view.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.presenter.RegisterPresenter;
import com.teldanex.xiaohua.utils.NumUtils;
import com.teldanex.xiaohua.view.IRegisterView;

public class RegisterActivity extends BaseActivity implements IRegisterView{

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_user_tel)
    EditText etUserTel;
    @BindView(R.id.bt_send_verification_code)
    Button btSendVerificationCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_user_new_psw)
    EditText etUserNewPsw;
    @BindView(R.id.et_re_user_psw)
    EditText etReUserPsw;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    private RegisterPresenter registerPresenter;
    /**
     * Kept in a field so onDestroy can unregister this same instance. It is registered with
     * descendants included, so a change to any message under the SMS URI triggers onChange, not
     * only new inbox messages.
     */
    private SmsContent content;//短信监听器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding has to follow setContentView because the lookups search the inflated layout, and
        // initData uses the bound fields straight away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("登录");
        tvTitle.setText("账户注册");
        // This runs before the watchers below are attached, so the setClickable(false) calls at
        // the end of initListener set the starting state that the watchers later change.
        initListener();

        //短信数据库监听
        content = new SmsContent(new Handler());
        getContentResolver().registerContentObserver(
                Uri.parse("content://sms/"), true, content);//创建一个短信数据监听

        registerPresenter = new RegisterPresenter(this);
        //电话号码监听
        etUserTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the trimmed field rather than s, so leading or trailing spaces don't
                // stop a valid number from enabling the button.
                String phoneNumber = getUserTel();
                // The state is recomputed on every edit: yellow and clickable for a number that
                // NumUtils.isMobileNO accepts, grey and unclickable otherwise.
                if (NumUtils.isMobileNO(phoneNumber)) {
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_yellow));
                    btSendVerificationCode.setClickable(true);
                } else {
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    btSendVerificationCode.setClickable(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //确认密码EditText监听
        etReUserPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs only on edits to the confirmation field, and does nothing while either
                // password field is empty, so the button keeps its previous state in that case.
                if (!TextUtils.isEmpty(getNewPsw()) && !TextUtils.isEmpty(getReNewPsw())) {
                    // Example: a 6-character password with a 6-character confirmation enables the
                    // button, while a 5-character password, or lengths 6 and 7, disable it. Only
                    // the lengths are compared here.
                    if (getNewPsw().length() > 5 && getNewPsw().length() == getReNewPsw().length()) {
                        btNext.setClickable(true);
                        btNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_yellow));
                    } else {
                        btNext.setClickable(false);
                        btNext.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_gray));
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        //发送验证码
        btSendVerificationCode.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                sendVerificationCode();
            }
        });
        //验证并跳转
        btNext.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                register();
            }
        });
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                backToLoginActivity();
            }
        });
        // Setting the listeners made both buttons clickable; the watchers enable them on valid input.
        btSendVerificationCode.setClickable(false);
        btNext.setClickable(false);
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getUserTel() {
        return etUserTel.getText().toString().trim();
    }

    @Override
    public String getVerificationCode() {
        return etVerificationCode.getText().toString().trim();
    }

    @Override
    public String getNewPsw() {
        return etUserNewPsw.getText().toString().trim();
    }

    @Override
    public String getReNewPsw() {
        return etReUserPsw.getText().toString().trim();
    }

    @Override
    public Button getVerificationCodeBtn() {
        return btSendVerificationCode;
    }

    @Override
    public Button getNextBtn() {
        return btNext;
    }

    @Override
    public void sendVerificationCode() {
        registerPresenter.sendVerificationCode();
    }

    @Override
    public void backToLoginActivity() {
        // A missing extra gives null, and calling equals on the constant handles it, sending that
        // case and any other value to LoginActivity. Both branches finish this screen.
        String flag = getIntent().getStringExtra("from");
        if ("MyAccountActivity".equals(flag)) {
            jumpToSpecialActivity(RegisterActivity.this,FrameActivity.class);
            finish();
        } else {
            jumpToSpecialActivity(RegisterActivity.this,LoginActivity.class);
            finish();
        }
    }

    @Override
    public void  jumpToCompleteInfoActivity() {
        // The new screen always gets "from" set to "RegisterActivity". The extra "flag" is added
        // only when this screen was itself opened from MyAccountActivity.
        String flag = getIntent().getStringExtra("from");
        Intent intent = new Intent(RegisterActivity.this, CompleteInfoActivity.class);
        intent.putExtra("from", "RegisterActivity");
        if ("MyAccountActivity".equals(flag)) {
            intent.putExtra("flag", "MyAccountActivity");

        }
        startActivity(intent);
        finish();
    }

    @Override
    public void register() {
        registerPresenter.register();
    }

    /**
     * 短信内容
     */
    class SmsContent extends ContentObserver {

        /**
         * Reassigned on every onChange. It comes from managedQuery, which ties the cursor to this
         * activity's lifecycle.
         */
        private Cursor cursor = null;

        /**
         * initData passes a Handler created on the main thread, so onChange is delivered there and
         * can write to etVerificationCode directly.
         */
        public SmsContent(Handler handler) {
            super(handler);
        }

        // 当短信发生变化时就会执行此方法
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 读取收件箱中指定号码的未读短信，按id倒序
            cursor = managedQuery(
                    Uri.parse("content://sms/inbox"), new String[]{"_id",
                            "address", "read", "body"}, " address=? and read=?",
                    new String[]{"1069017078", "0"}, "_id desc");
            // The query picks unread messages from one fixed sender address, highest id first.
            // moveToNext on a fresh cursor lands on the first row, so only the newest such message
            // is parsed, and the code NumUtils.getDynamicPassword extracts replaces the field's
            // text.
            if (cursor != null && cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("read", "1");
                cursor.moveToNext();
                int smsbodyColumn = cursor.getColumnIndex("body");
                String smsBody = cursor.getString(smsbodyColumn);
                etVerificationCode.setText(NumUtils.getDynamicPassword(smsBody));
            }
            if (cursor != null) {// 仅在 SDK 14 以下手动关闭 cursor
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    cursor.close();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The observer is an inner class that holds this activity, so it must be unregistered here
        // or it would keep calling into a destroyed screen.
        super.onDestroy();
        //取消短信内容监听
        getContentResolver().unregisterContentObserver(content);


    }

}
