/*
 * Declares password recovery as sendSMS, with a phone and a type string, and findPsw, with its
 * fields in a string map; both answer with SimpleBackInfo.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

import java.util.Map;

public interface IForgetPswModule {
    void sendSMS(String phone, String type, IResponseCallback<SimpleBackInfo> callback);
    void findPsw(Map<String, String> map, IResponseCallback<SimpleBackInfo> callback);
}
