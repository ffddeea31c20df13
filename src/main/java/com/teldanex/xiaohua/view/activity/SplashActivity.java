/*
 * Shows a portrait splash screen with translucent bars, starts push, and checks for a newer
 * version before moving on. The presenter's update callback either opens a download prompt or,
 * after 3000 ms, posts DEFAULT to the handler, which asks the presenter to log in automatically.
 * Install and download failures arrive at the same handler, which reports them and then calls
 * showBack to queue another delayed DEFAULT. The jump methods open LoginActivity or FrameActivity
 * and finish the splash.
 */
package com.teldanex.xiaohua.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.teldanex.xiaohua.R;
import com.teldanex.xiaohua.common.Cache;
import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.presenter.SplashPresenter;
import com.teldanex.xiaohua.utils.APPUtils;
import com.teldanex.xiaohua.utils.DialogManager;
import com.teldanex.xiaohua.utils.DownLoadManager;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.ToastUtils;
import com.teldanex.xiaohua.view.ISplashView;
import com.umeng.message.PushAgent;

import java.io.File;

public class SplashActivity extends Activity implements ISplashView {

	SplashPresenter splashPresenter;

	/**
	 * Message codes for handler. DEFAULT proceeds to auto-login; the other two report a failed
	 * install or download before showBack queues DEFAULT again.
	 */
	private static final int DEFAULT =0;
	private static final int ERROR_ON_INSTALL =1;
	private static final int ERROR_ON_DOWNLOAD =2;
	private DownLoadManager.OnExceptionCallback onExceptionCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_splash);
		PushAgent.getInstance(this).onAppStart();
        initData();
	}

    /**
     * onExceptionCallback must exist before checkUpdate, because any download started from the
     * update prompt reports its failures through it as ERROR_ON_DOWNLOAD.
     */
    private void initData(){
        splashPresenter = new SplashPresenter(this);
		onExceptionCallback = new DownLoadManager.OnExceptionCallback() {
			@Override
			public void exceptionCallback(Exception e) {
				handler.sendEmptyMessage(ERROR_ON_DOWNLOAD);
			}
		};
		checkUpdate();
    }

    @Override
    public void showBack() {
        handler.sendEmptyMessageDelayed(DEFAULT, 3000);
    }

    @Override
	public void jumpToLoginActivity() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	public void jumpToFrameActivity() {
		startActivity(new Intent(this, FrameActivity.class));
		finish();
	}

	/**
	 * Only entries of type "1" are checked. A version containing a dot skips parsing and takes the
	 * delayed DEFAULT path. For example, "7" against installed code 6 opens the update prompt,
	 * while "6" or "1.2" continues to auto-login after 3000 ms.
	 */
	public void checkUpdate(){
		splashPresenter.checkUpdata(new SplashPresenter.OnUpdataCallback() {
			@Override
			public void callback(VersionInfo data) {
				for (int i=0;i<data.getConfig().size();i++) {
					VersionInfo.ConfigBean bean = data.getConfig().get(i);
					if ("1".equals(bean.getType())){
						int versionCode = APPUtils.getVersionCode(SplashActivity.this);
						LogUtils.i("版本号"+bean.getVersion());
						String  version=bean.getVersion().trim();
						if (!version.contains(".")&&Integer.parseInt(version) > versionCode) {
							alertUpdate(bean.getUrl());
						} else {
							handler.sendEmptyMessageDelayed(DEFAULT, 3000);
						}
					}
				}
			}
		});
	}

	/**
	 * Declining sends DEFAULT at once, without the 3000 ms wait. Confirming downloads the APK. An
	 * empty temp file posts ERROR_ON_DOWNLOAD, and an exception from installApk posts
	 * ERROR_ON_INSTALL.
	 */
	private void alertUpdate(final String apkUrl) {
		DialogManager dialogManager=new DialogManager(this);
		dialogManager.alertMessageDialog("检测到最新版本是否更新？", "立即更新", "取消", new DialogManager.MessageDialogcCallback() {
			@Override
			public void onPositive(DialogInterface dialog, int which) {
				dialog.dismiss();
				DownLoadManager manager=new DownLoadManager(SplashActivity.this);
				manager.downLoadApkWithProgress(apkUrl, onExceptionCallback, new DownLoadManager.WriteOverCallback() {
					@Override
					public void callback() {
						File file=new File(Cache.getAppTempFile());
						if (file.length()>0){
							try {
								APPUtils.installApk(file,SplashActivity.this);
							} catch (Exception e) {
								handler.sendEmptyMessage(ERROR_ON_INSTALL);
							}
						}else{
							handler.sendEmptyMessage(ERROR_ON_DOWNLOAD);
						}
					}
				});
			}

			@Override
			public void onNegative(DialogInterface dialog, int which) {
				dialog.dismiss();
				handler.sendEmptyMessage(DEFAULT);
			}
		});
	}

	/**
	 * Created with the constructing thread's looper, so messages posted from the download
	 * callbacks are handled on that thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case DEFAULT:
					splashPresenter.atuoLogin();
				break;
				case ERROR_ON_INSTALL:
					ToastUtils.showShort(SplashActivity.this,"安装出现异常，请退出后重启APP！");
					showBack();
				break;
				case ERROR_ON_DOWNLOAD:
					DialogManager manager  = new DialogManager(SplashActivity.this);
					manager.alertSimpleMsgDialog("下载出现异常，请退出后重启APP！");
					showBack();
				break;
			}
			super.handleMessage(msg);
		}
	};
}
