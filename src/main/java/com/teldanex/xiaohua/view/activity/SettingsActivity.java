/*
 * Runs the settings screen: once the layout is inflated and views are bound, click handlers clear
 * the cache, open the agreement and about pages, share an app link through WeChat or QQ, check for
 * an update, log out or close the screen. Update checks go through SettingsPresenter. Its callback
 * compares each config entry of type "1" with the installed version code, then either offers a
 * download or shows a short up-to-date notice. The handler field closes that notice. The Tencent
 * instance and listener created in initQQ are shared by qqShare and onActivityResult.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.base.BaseActivity;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.common.Cache;
import com.teldanex.xiaohua.common.Repository;
import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.presenter.SettingsPresenter;
import com.teldanex.xiaohua.utils.APPUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.DownLoadManager;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ISettingsView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class SettingsActivity extends BaseActivity implements ISettingsView {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_about_ous)
    RelativeLayout rlAboutOus;
    @BindView(R.id.rl_share_app)
    RelativeLayout rlShareApp;
    @BindView(R.id.rl_check_update)
    RelativeLayout rlCheckUpdate;
    @BindView(R.id.rl_exit_login)
    RelativeLayout rlExitLogin;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_user_agreement)
    ImageView ivUserAgreement;
    @BindView(R.id.iv_about_ous)
    ImageView ivAboutOus;
    @BindView(R.id.iv_share_app)
    ImageView ivShareApp;
    @BindView(R.id.iv_check_update)
    ImageView ivCheckUpdate;
    private SettingsPresenter settingsPresenter;
    /**
     * Created in initQQ and passed both to shareToQzone and to onActivityResultData, so every QQ
     * result reaches the same set of callbacks.
     */
    private IUiListener listener;
    private Tencent mTencent;
    /**
     * Holds the up-to-date notice shown by checkUpdate so the handler can close it later; it stays
     * null until that branch has run at least once.
     */
    private AlertDialog noUpdateDialog;
    /**
     * Shared by every download started from alertUpdate; a download failure only produces a short
     * toast asking the user to retry later.
     */
    private DownLoadManager.OnExceptionCallback onExceptionCallback;

    /**
     * msg.what is ignored. The delayed 0 from checkUpdate, the 0 from a declined update and the 1
     * from an empty downloaded file all just close noUpdateDialog, if one was ever shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (noUpdateDialog != null) {
                noUpdateDialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binding must come before initData, which writes to tvBack, tvTitle and tvCacheSize and
        // registers listeners on the bound rows.
        ButterKnife.bind(this);
        initData();
        // mTencent and listener are only read later, from qqShare and onActivityResult, so setting
        // them after initData is enough.
        initQQ();
    }

    private void initData() {
        tvBack.setText("");
        tvTitle.setText("设置");
        settingsPresenter=new SettingsPresenter(this);
        // Built before any update check can start, because alertUpdate passes this callback to
        // every download it begins.
        onExceptionCallback = new DownLoadManager.OnExceptionCallback() {
            @Override
            public void exceptionCallback(Exception e) {
                ToastUtils.showShort(SettingsActivity.this, "下载出现异常，请稍后重试！");
            }
        };
        initListener();
        // Integer division by 1,048,576 truncates. For example, 5,000,000 bytes shows as "4M", and
        // any cache under 1 MB shows as "0M".
        tvCacheSize.setText(String.valueOf(Cache.getCacheSize() / (1024 * 1024)) + "M");
    }

    private void initListener() {
        rlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
                // Re-reads the size after clearCache, so the label shows what remains and replaces
                // the "0M" that clearCache may have written.
                tvCacheSize.setText(String.valueOf(Cache.getCacheSize() / (1024 * 1024)) + "M");
            }
        });
        rlUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToUserAgreementActivity();
            }
        });
        rlAboutOus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToAboutOusActivity();
            }
        });
        rlShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        rlCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        rlExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLogin();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * On confirmation the stored login is cleared first, then the application is asked to finish
     * all activities, and only then is LoginActivity opened. Cancelling just closes the prompt.
     */
    private void exitLogin() {
        DialogManager dialogManager = new DialogManager(this);
        dialogManager.alertMessageDialog("确定要退出登陆吗？", "退出", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                Repository.clearLoginInfo();
                BaseApplication.getApp().finishAllActivity();
                jumpToSpecialActivity(SettingsActivity.this, LoginActivity.class);
                dialog.dismiss();
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

    }

    private void jumpToAboutOusActivity() {
        jumpToSpecialActivity(this, AboutOusActivity.class);
    }

    private void jumpToUserAgreementActivity() {
        jumpToSpecialActivity(this, UserAgreementActivity.class);
    }

    /**
     * Maps the share targets to calls. QQ goes to qqShare, chat and moments go to wechatShare with
     * flag 0 or 1, and the Weibo choice only closes the dialog.
     */
    private void shareApp() {
        final DialogManager dialogManager = new DialogManager(this);
        dialogManager.alertShareDialog(true, new DialogManager.OnShareCallback() {
            @Override
            public void shareToQQ(AlertDialog alertDialog) {
                qqShare();
                alertDialog.dismiss();
            }

            @Override
            public void shareToWechat(AlertDialog alertDialog) {
                wechatShare(0);
                alertDialog.dismiss();
            }

            @Override
            public void shareToWeiBo(AlertDialog alertDialog) {
                alertDialog.dismiss();
            }

            @Override
            public void shareToPengYouQuan(AlertDialog alertDialog) {
                wechatShare(1);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Wraps the app page link in a web-page message with a title, a description and a 40x40
     * thumbnail of the app icon, loaded synchronously. It then sends the message through a WeChat
     * API object created and registered on each call. flag 0 targets a chat session; any other
     * value targets the timeline.
     */
    private void wechatShare(int flag) {
        String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.teldanex.xiaohua";
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "in校话";
        String description = "我在全宇宙最好玩的校园话题社区【in校话】发现了一个很有趣的话题，一起来加入讨论吧！";
        msg.description = description;
        msg.setThumbImage(ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.app_icon, new ImageSize(40, 40)));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so each request gets its
        // own tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(req);
    }


    /**
     * Packs the title, summary, target link and a one-item image URL list into a Bundle and hands
     * it to shareToQzone with the shared listener. mTencent must already have been created by
     * initQQ.
     */
    private void qqShare() {
        final Bundle params = new Bundle();
        String appName = "in校话";
        String message = "我在全宇宙最好玩的校园话题社区【in校话】发现了一个很有趣的话题，一起来加入讨论吧！";
        String appUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.teldanex.xiaohua";
        String imgUrl = "http://cdn.example/icon.png";
        params.putString("title", appName);
        params.putString("summary", message);
        params.putString("targetUrl", appUrl);
        ArrayList<String> list = new ArrayList<String>();
        list.add(imgUrl);
        params.putStringArrayList("imageUrl", list);
        mTencent.shareToQzone(this, params, listener);
    }

    /**
     * A size of zero only produces a toast. Otherwise the cache is cleared, a success toast is
     * shown and the label is reset to "0M".
     */
    private void clearCache() {
        if (Cache.getCacheSize() == 0) {
            ToastUtils.showShort(this, "当前没有缓存!");
        } else {
            Cache.clearCache();
            ToastUtils.showShort(this, "缓存清理成功!");
            tvCacheSize.setText("0M");
        }
    }

    /**
     * Shows a progress dialog, then asks the presenter for version info. Every entry of type "1"
     * is checked, and its trimmed version must be plain integer text for Integer.parseInt. For
     * example, " 12 " against installed code 11 opens alertUpdate, while "11" shows the up-to-date
     * notice and queues message 0 to close it after 2000 ms. The progress dialog is dismissed
     * after the loop, whatever the outcome.
     */
    @Override
    public void checkUpdate() {
        DialogManager dialogManager = new DialogManager(this);
        final AlertDialog dialog = dialogManager.alertSimpleMsgDialog("更新中...", true);
        settingsPresenter.checkUpdata(new SettingsPresenter.OnUpdataCallback() {
            @Override
            public void callback(VersionInfo data) {
                for (int i=0;i<data.getConfig().size();i++) {
                    VersionInfo.ConfigBean bean = data.getConfig().get(i);
                    if ("1".equals(bean.getType())){
                        int versionCode = APPUtils.getVersionCode(SettingsActivity.this);
                        if (Integer.parseInt(bean.getVersion().trim()) > versionCode) {
                            alertUpdate(dialogManager,bean.getUrl());
                        } else {
                            noUpdateDialog = dialogManager.alertSimpleMsgDialog("已经是最新版本！");
                            handler.sendEmptyMessageDelayed(0, 2000);
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }
    /**
     * The dialogManager argument is replaced by a fresh instance before use. Confirming starts a
     * download with progress. When writing ends, a non-empty temp file goes to installApk and an
     * empty one sends message 1 to the handler. Declining sends message 0.
     */
    private void alertUpdate(DialogManager dialogManager,final String apkUrl) {
        dialogManager=new DialogManager(this);
        dialogManager.alertMessageDialog("检测到最新版本是否更新？", "立即更新", "取消", new DialogManager.MessageDialogcCallback() {
            @Override
            public void onPositive(DialogInterface dialog, int which) {
                dialog.dismiss();
                DownLoadManager manager=new DownLoadManager(SettingsActivity.this);
                manager.downLoadApkWithProgress(apkUrl, onExceptionCallback, new DownLoadManager.WriteOverCallback() {
                    @Override
                    public void callback() {
                        File file=new File(Cache.getAppTempFile());
                        if (file.length()>0){
                            APPUtils.installApk(file,SettingsActivity.this);
                        }else{
                            handler.sendEmptyMessage(1);
                        }
                    }
                });
            }

            @Override
            public void onNegative(DialogInterface dialog, int which) {
                dialog.dismiss();
                handler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Forwards results to the Tencent SDK so the shared listener receives share outcomes; this is
     * skipped while mTencent is still null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    /**
     * Creates the Tencent instance and the listener used for QQ sharing. All three listener
     * callbacks are empty, so share results lead to no further action here.
     */
    private void initQQ() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {

            }

            @Override
            public void onError(UiError e) {

            }

            @Override
            public void onCancel() {

            }
        };

    }
}
