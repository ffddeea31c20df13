/*
 * Declares registration. sendSMS takes a phone and a type string, with the same signature as in
 * IForgetPswModule. register takes its fields in a string map and answers with RegisterBackInfo.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.RegisterBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

import java.util.Map;

public interface IRegisterModule {
    void sendSMS(String phone, String type, IResponseCallback<SimpleBackInfo> callback);
    void register(Map<String, String> map, IResponseCallback<RegisterBackInfo> callback);
}
