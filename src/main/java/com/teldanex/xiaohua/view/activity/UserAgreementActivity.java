/*
 * Shows the user agreement through AppAgreementActivity's shared web-view setup, under a header
 * whose back area finishes the screen. As on that screen, the back key walks the page history
 * first.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;

/**
 * 用户协议
 */
public class UserAgreementActivity extends BaseActivity {
    @BindView(R.id.wb_user_agreement)
    WebView wbUserAgreement;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("用户协议");
        // The page name is the only difference from the terms screen's setup; links stay inside
        // this view.
        AppAgreementActivity.showWebView(wbUserAgreement, "userAgreement");
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key while there is history, so the activity closes only from
        // the first page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (wbUserAgreement.canGoBack())) {
            wbUserAgreement.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
