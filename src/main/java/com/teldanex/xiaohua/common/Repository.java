/*
 * Static access point for locally kept data. Login and third-party login calls pass straight
 * through to LoginRepository, while the token, device id and personal info are written to
 * preferences with SPUtils using the application context.
 */
package com.teldanex.xiaohua.common;

import com.google.gson.Gson;
import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.module.bean.PersonalInfo;
import com.teldanex.xiaohua.module.loginCache.LoginInfo;
import com.teldanex.xiaohua.module.loginCache.LoginRepository;
import com.teldanex.xiaohua.module.loginCache.Part3LoginInfo;
import com.teldanex.xiaohua.utils.SPUtils;

/**
 * 本地数据仓库：登录信息交给LoginRepository，token、设备号和个人信息存SP
 */
public class Repository {

    public static LoginInfo getLoginInfo() {
        return LoginRepository.getLoginInfo();
    }

    public static void setLoginInfo(LoginInfo loginInfo) {
        LoginRepository.setLoginInfo(loginInfo);
    }

    public static void clearLoginInfo() {
        LoginRepository.clearLoginInfo();
    }

    public static Part3LoginInfo getPart3LoginInfo(int loginType) {
        return LoginRepository.getPart3LoginInfo(loginType);
    }

    public static void setPart3LoginInfo(Part3LoginInfo part3LoginInfo) {
        LoginRepository.setPart3LoginInfo(part3LoginInfo);
    }

    public static void setToken(String token) {
        SPUtils.saveString(BaseApplication.getContext(), "token", token);
    }

    public static void setDeviceId(String deviceId) {
        SPUtils.saveString(BaseApplication.getContext(), "deviceId", deviceId);
    }

    public static void setPersonInfo(PersonalInfo personInfo) {
        // Stores the whole object as Gson JSON under personInfo, the key that
        // BaseApplication.getPersonalInfo reads, and the user id separately as text. personInfo
        // must be non-null because getUserId is called on it.
        SPUtils.saveString(BaseApplication.getContext(), "personInfo", new Gson().toJson(personInfo));
        SPUtils.saveString(BaseApplication.getContext(), "personInfo_userId", String.valueOf(personInfo.getUserId()));
    }
}
