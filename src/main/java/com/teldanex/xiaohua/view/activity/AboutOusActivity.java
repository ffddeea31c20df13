/*
 * Shows the "about us" web page in a WebView, sets the title in code and makes the back row close
 * the screen. The page address carries the app's version name from APPUtils as a query parameter.
 * Links tapped in the page load in the same WebView, and the back key walks back through its
 * history before it leaves the screen.
 */
package com.teldanex.xiaohua.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.custom.listener.NoDoubleClickListenerView;
import com.teldanex.xiaohua.utils.APPUtils;

/**
 * 关于我们
 */
public class AboutOusActivity extends BaseActivity {
    @BindView(R.id.wb_about_ous)
    WebView wbAboutOus;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ous);
        // Binding must follow setContentView because the views are found in that layout, and
        // initData uses them straight away.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("关于我们");
        showWebView();
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    private void showWebView() {
        wbAboutOus.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the url here and returning true keeps link navigation inside this
                // WebView instead of passing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = wbAboutOus.getSettings();
        // Together with overview mode, a wide viewport makes pages laid out for wider screens fit
        // the screen width when they first load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//适应屏幕，内容将自动缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true); //显示放大缩小按钮
        webSettings.setSupportZoom(true);
        wbAboutOus.loadUrl("http://html.campus.example/templates/about/aboutUs.html?APIVersion=" + APPUtils.getVersionName(BaseApplication.getContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through web history first, and only
        // closes the screen when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (wbAboutOus.canGoBack())) {
            wbAboutOus.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
