/*
 * Wraps Retrofit's asynchronous enqueue behind a single IResponseCallback. Transport errors and
 * non-2xx responses go to onFailure. A successful body that is a BaseBean is first checked for
 * status -1, 401 or 402, which are handed to UIManager instead of the callback; every other
 * status, and any body that is not a BaseBean, reaches onSuccess.
 */
package com.teldanex.xiaohua.module.retrofit;

import android.content.Context;

import com.teldanex.xiaohua.base.BaseBean;
import com.teldanex.xiaohua.utils.NetworkManager;
import com.teldanex.xiaohua.utils.UIManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class Request<T> {
    /**
     * Used for NetworkManager and for each UIManager built while handling a response.
     */
    private Context context;

    public Request(Context context) {
        this.context = context;
    }

    /*
    *requestBean是请求服务器的Call实例
    *IResponseCallback返回服务器数据，请求成功与失败的回调
     */
    public void requestServer(Call<T> requestBean, IResponseCallback<T> iResponseCallback) {
        NetworkManager networkManager = NetworkManager.getInstance(context);
        if (!networkManager.isNetworkConnected()) {
        }
        request(requestBean, iResponseCallback);
    }

    private void request(Call<T> requestBean, final IResponseCallback<T> iResponseCallback) {
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main thread
        // by default.
        requestBean.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A non-2xx response is wrapped in HttpException, which carries the status code to
                // onFailure; its body is never given to onSuccess.
                if (response != null && response.isSuccessful()) {
                    T bean = response.body();
                    if (bean instanceof BaseBean) {
                        BaseBean baseBean = (BaseBean) bean;
                        // For -1, 401 and 402 the callback is never invoked, so the caller
                        // receives neither onSuccess nor onFailure.
                        switch (baseBean.getStatus()) {
                            case -1://系统错误
                                new UIManager(context, baseBean).handleNetNotWell();
                                break;
                            case 401://token验证无效，重新登录
                                new UIManager(context, baseBean).handleTokenInvalid();
                                break;
                            case 402://别处登录
                                new UIManager(context, baseBean).handleLoginOnOtherDevice();
                                break;
                            default:
                                // Any other status value still counts as success, so callers must
                                // inspect it themselves.
                                iResponseCallback.onSuccess(bean);
                                break;
                        }
                    } else {
                        iResponseCallback.onSuccess(bean);
                    }
                } else {
                    iResponseCallback.onFailure(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                iResponseCallback.onFailure(t);
            }

        });
    }
}
