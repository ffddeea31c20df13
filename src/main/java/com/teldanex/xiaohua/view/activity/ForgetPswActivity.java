/*
 * Password recovery screen acting as the IForgetPswView for a ForgetPswPresenter. The activity
 * gathers input and reflects whether it is valid: text watchers switch the send-code and complete
 * buttons between enabled and disabled looks, and click handlers forward each action to the
 * presenter or navigate. Through the interface, the getters expose trimmed field text, and
 * accessors hand out the two buttons and the check image.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.presenter.ForgetPswPresenter;
import com.teldanex.xiaohua.utils.NumUtils;
import com.teldanex.xiaohua.view.IForgetPswView;

public class ForgetPswActivity extends BaseActivity implements IForgetPswView{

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
    @BindView(R.id.bt_complete)
    Button btComplete;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_argeement)
    TextView tvArgeement;
    @BindView(R.id.iv_gouxuan)
    ImageView ivGouxuan;

    /**
     * Created once in initData. Send-code, complete and check clicks are delegated to it.
     */
    private ForgetPswPresenter forgetPswPresenter;

    public static final String TAG = "ForgetPswActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpsw);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvBack.setText("登录");
        tvTitle.setText("密码找回");
        forgetPswPresenter = new ForgetPswPresenter(this);
        // Listeners are attached, and both buttons disabled, before the watchers exist, so the
        // buttons start disabled until input makes them valid.
        initListener();
        etUserTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks the whole trimmed number on each edit, so the button follows the
                // current text rather than only the edited character.
                String phoneNumber = getUserTel();
                // NumUtils.isMobileNO decides: true gives the yellow, clickable look, and false
                // gives the color_tv_b7, unclickable look.
                if(NumUtils.isMobileNO(phoneNumber)){
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_yellow));
                    btSendVerificationCode.setClickable(true);
                }else {
                    btSendVerificationCode.setTextColor(getResources().getColor(R.color.color_tv_b7));
                    btSendVerificationCode.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only edits to the repeat field rerun this check. Changing the first password field
        // afterwards leaves the button as it was.
        etReUserPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When either field is empty nothing changes, so the button keeps its previous
                // state.
                if(!TextUtils.isEmpty(getNewPsw()) && !TextUtils.isEmpty(getReNewPsw())){
                    // Enables when the new password has more than five characters and the repeat
                    // has the same length. For example, "abcdef" and "abcdef" (6 > 5, equal
                    // lengths) enable it, while "abcde" (5) disables it.
                    if(getNewPsw().length() > 5 && getNewPsw().length() == getReNewPsw().length()){
                        btComplete.setClickable(true);
                        btComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_yellow));
                    }else {
                        btComplete.setClickable(false);
                        btComplete.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_shape_gray));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initListener() {
        btSendVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerificationCode();
            }
        });

        btComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPsw();
            }
        });

        tvArgeement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAgreementActivity();
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLoginActivity();
            }
        });

        ivGouxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedStatus();
            }
        });
        // Setting the listeners made both buttons clickable; the watchers enable them on valid input.
        btSendVerificationCode.setClickable(false);
        btComplete.setClickable(false);
    }

    @Override
    public String getUserTel() {
        // Trimmed, so surrounding spaces never reach the caller.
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
    public void sendVerificationCode() {
        // Click handler and interface method both route here, so the presenter owns the actual
        // sending.
        forgetPswPresenter.sendVerificationCode();
    }

    @Override
    public void findPsw() {
        forgetPswPresenter.findPsw();
    }

    @Override
    public void jumpToAgreementActivity() {
        // Opens AppAgreementActivity through BaseActivity.jumpToSpecialActivity.
        jumpToSpecialActivity(ForgetPswActivity.this,AppAgreementActivity.class);
    }

    @Override
    public void backToLoginActivity() {
        // Back only finishes this activity, returning to whatever started it.
        finish();
    }

    @Override
    public void checkedStatus() {
        forgetPswPresenter.checkedStatus();
    }

    @Override
    public void jumpToLoginActivity() {
        // Starts LoginActivity explicitly, unlike the back button, which only finishes this
        // screen.
        jumpToSpecialActivity(ForgetPswActivity.this,LoginActivity.class);
    }

    @Override
    public Button getVerificationCodeBtn() {
        // Returns the button itself, so the holder of the view can change its state directly.
        return btSendVerificationCode;
    }

    @Override
    public Button getCompleteBtn() {
        return btComplete;
    }

    @Override
    public ImageView getCkecked() {
        return ivGouxuan;
    }
}
