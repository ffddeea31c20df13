/*
 * Each subclass gets a serverAPI field taken from RetrofitFactory when the module object is
 * created.
 */
package com.teldanex.xiaohua.base;

import com.teldanex.xiaohua.module.retrofit.IServerAPI;
import com.teldanex.xiaohua.module.retrofit.RetrofitFactory;

public class BaseModule {

    protected IServerAPI serverAPI = RetrofitFactory.getServerAPIInstance();
}
