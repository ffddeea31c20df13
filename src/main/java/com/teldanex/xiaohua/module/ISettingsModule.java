/*
 * Declares a single call fetching VersionInfo, with the same signature as
 * ISplashModule.reqVersionInfo.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.VersionInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ISettingsModule {
    void reqVersionInfo(IResponseCallback<VersionInfo> callback);
}
