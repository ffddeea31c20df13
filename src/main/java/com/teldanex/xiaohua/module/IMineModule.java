/*
 * Declares loading MineInfo and marking feedback read. The second call's callback is typed Object,
 * so its result has no fixed shape.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.MineInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface IMineModule {
    void reqMyInfo(IResponseCallback<MineInfo> callback);
    void markFeedBackRead(IResponseCallback<Object> callback);
}
