/*
 * Declares one call that saves a signature string and answers with SimpleBackInfo.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface IPersonalSignModule {
    void savePersonalSign(String signature, IResponseCallback<SimpleBackInfo> callback);
}
