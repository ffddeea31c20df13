/*
 * Uploads local image files to Qiniu cloud storage in two stages: it first asks the app server for
 * an upload token through Retrofit, and only when that succeeds passes the file, a fresh random
 * key and the token to UploadManager.put. The three upload methods differ only in the options
 * passed: none, a progress handler, or a progress handler plus a cancellation signal that polls
 * the isCancelled field set by cancelUpload. Each listener callback receives the key with a fixed
 * host prefix as the file's address.
 */
package com.teldanex.xiaohua.utils;

import android.content.Context;

import com.teldanex.xiaohua.module.bean.QiNiuToken;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;
import com.teldanex.xiaohua.module.retrofit.Request;
import com.teldanex.xiaohua.module.retrofit.RetrofitFactory;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import retrofit2.Call;

public class QiniuManager {
    /**
     * Only cancelUpload writes it, and only to true; the signal in cancaleUploadImg reads it each
     * time the SDK asks, so setting it also reaches an upload already running.
     */
    private boolean isCancelled = false;
    private UploadManager uploadManager;
    private static final String HEAD_KEY_ROOT = "head";
    private static final String TOPIC_KEY_ROOT = "topic";
    private Configuration config;
    private Context context;

    public QiniuManager(Context context) {
        this.context = context;
        uploadManager = new UploadManager();
    }

    /**
     * 获取七牛云Token
     */
    public void getQiNiuToken(IResponseCallback<QiNiuToken> iResponseCallback) {
        Call<QiNiuToken> call = RetrofitFactory.getServerAPIInstance().reqQiNiuToken();
        new Request<QiNiuToken>(context).requestServer(call, iResponseCallback);
    }

    /**
     * 获取七牛云Token
     */
    public void getQiNiuToken(OnTokenCallback callback) {
        // Calls back only when status is 0 and the token is not null; a non-zero status shows the
        // server message, a null body does nothing, and a network failure shows a toast. In none
        // of these failure cases is the upload listener told.
        getQiNiuToken(new IResponseCallback<QiNiuToken>() {

            @Override
            public void onSuccess(QiNiuToken data) {
                if (data != null) {
                    if (data.getStatus() == 0 && data.getToken() != null) {
                        callback.callback(data.getToken());
                    } else {
                        ToastUtils.showShort(context, data.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                ToastUtils.showShort(context, "获取数据失败,请检查网络连接！");
            }
        });
    }

    /**
     * 上传图片
     */
    public void uploadImg(final String imgPath, final OnUploadListener onUploadListener) {
        // Built before the token request and used as the object key, so the address handed to the
        // listener names the stored object; a new GUID per call keeps uploads from sharing a key.
        final String key = "com.example.xiaohua." + RandomUtils.GenerateGUID();
        getQiNiuToken(new OnTokenCallback() {
            @Override
            public void callback(String token) {
                uploadManager.put(imgPath, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // Called when the SDK finishes the upload; info and res carry the outcome,
                        // so a caller should check them before using the address.
                        onUploadListener.onCompleteLoading("http://cdn.example/" + key, info, res);
                    }
                }, null);
            }
        });
    }

    /**
     * 上传图片,并监听进度
     */
   public void uploadImgWithProgress(final String imgPath, final OnUploadListener onUploadListener) {
        final String key = "com.example.xiaohua." + RandomUtils.GenerateGUID();
        getQiNiuToken(new OnTokenCallback() {
            @Override
            public void callback(String token) {
            	 uploadManager.put(imgPath, key, token, new UpCompletionHandler() {
                     @Override
                     public void complete(String key, ResponseInfo info, JSONObject res) {
                         onUploadListener.onCompleteLoading("http://cdn.example/" + key, info, res);
                     }
                 }, new UploadOptions(null, null, false, new UpProgressHandler() {
                     @Override
                     public void progress(String key, double percent) {
                         onUploadListener.onLoading("http://cdn.example/" + key, percent);
                     }
                 }, null));
            }

        });
   }

    /**
     * 上传图片,并可通过取消标志取消上传
     */
   public void cancaleUploadImg(final String imgPath,final OnUploadListener onUploadListener) {
       final String key = "com.example.xiaohua." + RandomUtils.GenerateGUID();
		getQiNiuToken(new OnTokenCallback() {
			@Override
			public void callback(String token) {
				uploadManager.put(imgPath, key, token, new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info, JSONObject res) {
						onUploadListener.onCompleteLoading("http://cdn.example/" + key, info, res);
					}
				}, new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        onUploadListener.onLoading("http://cdn.example/" + key, percent);
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        return QiniuManager.this.isCancelled;
                    }
                }));
			}
		});
		
    }

   public void cancelUpload(){
       isCancelled = true;
   }

    /**
     * 获取云存储token回调
     */
    public interface OnTokenCallback {
        void callback(String token);
    }

    public interface OnUploadListener {
        /**
         * @param key 图片上传后的访问地址
         */
        void onCompleteLoading(String key, ResponseInfo info, JSONObject res);


        /**
         * @param key 图片上传后的访问地址
         * @param percent 上传百分比
         */
        void onLoading(String key, double percent);

        void onCancleLoading();
    }
}
