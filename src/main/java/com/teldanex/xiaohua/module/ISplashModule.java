/*
 * Declares three calls: fetching VersionInfo, downloading the splash image and reporting through a
 * Universal Image Loader listener, and downloading an APK. The APK's raw OkHttp ResponseBody comes
 * back through the callback.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import okhttp3.ResponseBody;

public interface ISplashModule {
    void reqVersionInfo(IResponseCallback<VersionInfo> callback);
    void downloadSplashImg(String Url, ImageLoadingListener listener);
    void downloadAPK(String apkUrl, IResponseCallback<ResponseBody> callback);
}
