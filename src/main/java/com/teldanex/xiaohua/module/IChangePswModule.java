package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.ChangePswInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

/**
 * Result arrives through the callback.
 */
public interface IChangePswModule {
    /**
     * Takes a phone and code, not an old password.
     */
    void changePsw(String phone, String code, IResponseCallback<ChangePswInfo> callback);
}
