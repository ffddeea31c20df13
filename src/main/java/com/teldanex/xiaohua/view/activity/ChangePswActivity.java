/*
 * Password change screen. When the complete button is pressed, ChangePswPresenter is asked to
 * change the password, and the IChangePswView getters hand it the trimmed text of the old, new and
 * repeated password fields. The presenter reports success through onChangePswSuccess, which opens
 * LoginActivity and closes this screen.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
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
import com.teldanex.xiaohua.module.bean.ChangePswInfo;
import com.teldanex.xiaohua.presenter.ChangePswPresenter;
import com.teldanex.xiaohua.view.IChangePswView;

/**
 * 更改密码
 */
public class ChangePswActivity extends BaseActivity implements IChangePswView {

    private ChangePswPresenter changePswPresenter;

    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_re_psw)
    EditText etRePsw;
    @BindView(R.id.bt_complete)
    Button btComplete;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("密码修改");
        // Created after ButterKnife.bind, so the bound fields already exist by the time the button
        // can trigger changePsw.
        changePswPresenter = new ChangePswPresenter(this);
        btComplete.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                changePswPresenter.changePsw();
            }
        });

        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    @Override
    public void onChangePswSuccess(ChangePswInfo data) {
        // After a successful change the login screen opens and this one finishes, so going back
        // does not return to the password form.
        jumpToSpecialActivity(ChangePswActivity.this, LoginActivity.class);
        finish();
    }

    @Override
    public String getOldPsw() {
        // All three getters trim their values, so leading or trailing spaces never reach the
        // presenter.
        return etOldPsw.getText().toString().trim();
    }

    @Override
    public String getNewPsw() {
        return etNewPsw.getText().toString().trim();
    }

    @Override
    public String getReNewPsw() {
        return etRePsw.getText().toString().trim();
    }
}
