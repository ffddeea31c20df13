/*
 * Streams an HTTP download into a temp file on a new worker thread. Meanwhile a horizontal
 * progress dialog on the given activity shows the percentage done. The caller must start it on the
 * UI thread, because the dialog is created and shown there. The worker posts each percent change,
 * and then the final outcome, back through runOnUiThread. Either the completion callback or the
 * exception callback runs, and each runs after the dialog has been dismissed.
 */
package com.teldanex.xiaohua.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import com.teldanex.xiaohua.common.Cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载安装包到Cache.getAppTempFile()，显示下载进度，回调都在主线程
 */
public class DownLoadManager {
    /**
     * Owns the progress dialog and receives every UI-thread post from the worker.
     */
    private Activity activity;

    public interface OnExceptionCallback {
        void exceptionCallback(Exception e);
    }

    public interface WriteOverCallback {
        void callback();
    }

    public DownLoadManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once; the transfer runs on its own thread. Both callbacks must be non-null,
     * because each is invoked without a check.
     */
    public void downLoadApkWithProgress(final String url, final OnExceptionCallback onExceptionCallback,
                                        final WriteOverCallback writeOverCallback) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新...");
        // The user cannot dismiss the dialog mid-download; only the worker's final post closes it.
        progressDialog.setCancelable(false);
        // The max of 100 matches the whole-percent values computed in the read loop.
        progressDialog.setMax(100);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    // A non-2xx status becomes an IOException so it takes the same catch path as
                    // network errors. The response is closed first because nothing else will read
                    // it.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("下载失败：" + response.code());
                    }
                    ResponseBody body = response.body();
                    // contentLength is -1 when the server sends no length; the loop then treats
                    // the size as unknown and leaves the bar at 0.
                    long total = body.contentLength();
                    File file = new File(Cache.getAppTempFile());
                    // Creates any missing parent directories so the FileOutputStream below can
                    // open the file.
                    file.getParentFile().mkdirs();
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int len;
                    int lastProgress = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        // Percent from bytes read so far: 3,000,000 of 12,000,000 gives 25. The
                        // multiply is done in long, so large files do not overflow before the
                        // division.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // Posts only when the whole percent changes, so the UI gets at most about
                        // 100 updates however many 8 KB chunks arrive.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setProgress(progress);
                                }
                            });
                        }
                    }
                    // The file is closed before the completion callback is posted, so its handler
                    // sees the full contents.
                    out.close();
                    response.close();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            writeOverCallback.callback();
                        }
                    });
                } catch (final Exception e) {
                    LogUtils.e(e.getMessage());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            onExceptionCallback.exceptionCallback(e);
                        }
                    });
                }
            }
        }).start();
    }
}
