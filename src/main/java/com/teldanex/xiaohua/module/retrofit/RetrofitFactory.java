/*
 * Builds the shared IServerAPI proxy: an OkHttp client with cookies persisted through
 * SharedPrefsCookiePersistor, an on-disk response cache, 7-second read and connect timeouts and an
 * interceptor that stamps each request with the stored token, device id and app version. On top of
 * that client it builds Retrofit with Gson conversion. The first call stores the proxy in
 * serverAPI and every later call returns that same instance.
 */
package com.teldanex.xiaohua.module.retrofit;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.utils.APPUtils;
import com.teldanex.xiaohua.utils.LogUtils;
import com.teldanex.xiaohua.utils.SPUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    /**
     * Proxy cached on the first getServerAPIInstance call and returned from then on.
     */
    public static IServerAPI serverAPI;

    /**
     * Private constructor: the class is used only through its static members.
     */
    private RetrofitFactory() {
    }

    public static IServerAPI getServerAPIInstance() {
        //region 持久化cookie
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(BaseApplication.getContext()));
        //endregion

        //region 开启cache
        File httpCacheDirectory = new File(BaseApplication.getContext().getCacheDir(), "response");
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept under the "response" directory of the app's
        // cache dir.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB
        Cache cache = new Cache(httpCacheDirectory, cacheSize);
        //endregion

        //region 添加token
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(7000, TimeUnit.MILLISECONDS)
                .connectTimeout(7000, TimeUnit.MILLISECONDS)
                .cache(cache)
                .cookieJar(cookieJar)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Headers are read from SPUtils on every request, so a token saved after
                        // login applies to the next call without rebuilding the client; missing
                        // values go out as empty strings.
                        okhttp3.Request request = chain.request()
                                .newBuilder()
                                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                                .addHeader("Connection", "keep-alive")
                                .addHeader("Accept", "*/*")
                                .addHeader("token", SPUtils.getString(BaseApplication.getContext(), "token", ""))
                                .addHeader("device", SPUtils.getString(BaseApplication.getContext(), "deviceId", ""))
                                .addHeader("deviceType", "2")
                                .addHeader("APIVersion", APPUtils.getVersionName(BaseApplication.getContext()))
                                .build();
                        LogUtils.i("版本信息：：：" + APPUtils.getVersionName(BaseApplication.getContext()));
                        return chain.proceed(request);
                    }
                })
                .build();
        //endregion

        Retrofit retrofit;
        // Retrofit is built only while serverAPI is null, so the first call's client, interceptor
        // and cache serve all later requests and changes made on later calls have no effect.
        if (serverAPI==null) {
            // Retrofit requires the base URL to end with "/"; only downloadAPK's relative path
            // resolves against it.
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://api.campus.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .build();
            serverAPI = retrofit.create(IServerAPI.class);
        }
        return  serverAPI;
    }
}
