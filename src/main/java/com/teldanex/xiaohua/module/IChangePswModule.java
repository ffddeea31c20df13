package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.ChangePswInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

/**
 * Result arrives through the callback.
 */
public interface IChangePswModule {
    /**
     * Takes the old and the new password.
     */
    void changePsw(String oldPsw, String newPsw, IResponseCallback<ChangePswInfo> callback);
}
