/*
 * Declares two topic queries that both answer with HotTopicsBackInfo: reqHotTpoics takes no input,
 * and reqSpecialTpoics takes a keyword.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.HotTopicsBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface ISearchTopicModule {
    void reqHotTpoics(IResponseCallback<HotTopicsBackInfo> callback);
    void reqSpecialTpoics(String keyword, IResponseCallback<HotTopicsBackInfo> callback);
}
