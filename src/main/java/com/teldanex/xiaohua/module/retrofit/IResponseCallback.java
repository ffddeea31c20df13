/*
 * Callback Request uses to deliver a parsed body or a Throwable.
 */
package com.teldanex.xiaohua.module.retrofit;

public interface IResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(Throwable t);
}
