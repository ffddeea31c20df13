/*
 * Offers three independent operations. Fetching VersionInfo and downloading an APK go through the
 * inherited serverAPI and a new Request with the stored context. The splash image instead loads
 * through Universal Image Loader's shared instance, so its outcome reaches the
 * ImageLoadingListener rather than an IResponseCallback.
 */
package com.teldanex.xiaohua.module.imp;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teldanex.xiaohua.base.BaseModule;
import com.teldanex.xiaohua.module.ISplashModule;
import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SplashModuleImp extends BaseModule implements ISplashModule {

    private Context context;

    public SplashModuleImp(Context context) {
        this.context = context;
    }

    @Override
    public void reqVersionInfo(IResponseCallback<VersionInfo> iResponseCallback) {
        Call<VersionInfo> call = serverAPI.reqVersionInfo();
        new Request<VersionInfo>(context).requestServer(call, iResponseCallback);
    }

    /**
     * Relies on the ImageLoader singleton having been initialised with a configuration before this
     * call.
     */
    @Override
    public void downloadSplashImg(String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().loadImage(url, listener);
    }

    /**
     * The body arrives as a raw ResponseBody; writing it to a file, for example for
     * APPUtils.installApk, is left to the callback.
     */
    @Override
    public void downloadAPK(String apkUrl, IResponseCallback<ResponseBody> iResponseCallback) {
        Call<ResponseBody> call = serverAPI.downloadAPK(apkUrl);
        new Request<ResponseBody>(context).requestServer(call, iResponseCallback);
    }
}
