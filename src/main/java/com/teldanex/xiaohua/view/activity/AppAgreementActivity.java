/*
 * Shows the terms page in a web view under a header with a back area. The static showWebView
 * helper also serves the user-agreement screen, which passes a different page name. The hardware
 * back key first steps back through the web view's history and closes the screen only when no
 * history is left.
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
 * 使用协议
 */
public class AppAgreementActivity extends BaseActivity {
    @BindView(R.id.wb_agreement)
    WebView wbAgreement;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_agreement);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Clears the back label text; a tap on the back area finishes the activity.
     */
    private void initData() {
        tvBack.setText("");
        tvTitle.setText("使用协议");
        showWebView(wbAgreement, "appAgreement");
        rlBack.setOnClickListener(new NoDoubleClickListenerView() {
            @Override
            public void onNoDoubleClickView(View v) {
                finish();
            }
        });
    }

    /**
     * Loads an agreement page of the site into a WebView that keeps every link inside it.
     */
    static void showWebView(WebView webView, String page) {
        // Loading the URL in the same view and returning true keeps links inside this web view
        // instead of handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        // A wide viewport lets a page built for a wider screen be laid out at its own width and
        // then scaled down.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);//适应屏幕，内容将自动缩放
        // Scripts on the loaded pages need JavaScript to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true); //显示放大缩小按钮
        webSettings.setSupportZoom(true);
        // The page argument selects the HTML file, and the app's version name travels as the
        // APIVersion query parameter.
        webView.loadUrl("http://html.campus.example/templates/agreement/" + page + ".html?APIVersion=" + APPUtils.getVersionName(BaseApplication.getContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back navigates inside it. Returning true consumes the key so
        // the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (wbAgreement.canGoBack())) {
            wbAgreement.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
