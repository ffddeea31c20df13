/*
 * Stores the cached login through SPUtils under fixed keys and rebuilds it as a LoginInfo. A
 * validity flag gates every read, so resetting that flag is enough to make getLoginInfo return
 * null even though other fields stay stored. Account and password are saved as base64 of a fixed
 * prefix followed by the value, and the prefix is stripped again on read. Part3LoginInfo fields
 * are kept under keys suffixed with the login type, so each type has its own slot.
 */
package com.teldanex.xiaohua.module.loginCache;

import android.text.TextUtils;

import com.teldanex.xiaohua.base.BaseApplication;
import com.teldanex.xiaohua.utils.EncryUtils;
import com.teldanex.xiaohua.utils.SPUtils;

public class LoginRepository {
    //账号和密码加上前缀后以base64形式保存
    private static final String content_account = "27da60a9-4ca4-4d15-8d36-7b739e844d40";
    private static final String content_password = "1f6f9def-9db1-450b-98ae-cb0734d075b5";
    /**
     * Preference keys for each LoginInfo field; changing any of them makes values already stored
     * under the old key unreadable.
     */
    private static final String key_isVaid = "d00e13aa-febe-4156-a4de-96b12f3250ad";
    private static final String key_type = "d3124288-1d38-4700-b116-1f6c43b2cdaf";
    private static final String key_openid = "22dfa193-8d8a-4670-8e27-7b9676e09e60";
    private static final String key_account = "a4b70d9b-cd42-417d-94b3-39a182537e49";
    private static final String key_password = "9ac7fc9a-600e-418f-b51c-4ac48b25b082";

    /**
     * Returns null unless the validity flag is set; fields that were never saved come back as 0 or
     * null.
     */
    public static LoginInfo getLoginInfo() {
        LoginInfo loginInfo = null;
        if (SPUtils.getBoolean(BaseApplication.getContext(), key_isVaid, false)) {
            loginInfo = new LoginInfo();
            loginInfo.isVaid = true;
            loginInfo.type = SPUtils.getInt(BaseApplication.getContext(), key_type, 0);
            loginInfo.openId = SPUtils.getString(BaseApplication.getContext(), key_openid, null);
            String accountTemp = SPUtils.getString(BaseApplication.getContext(), key_account, null);
            if (!TextUtils.isEmpty(accountTemp)) {
                // replaceFirst removes the first occurrence of the prefix that setLoginInfo
                // prepended. Example: prefix P and account "abc" are saved as base64 of "Pabc",
                // which decodes to "Pabc" and becomes "abc".
                loginInfo.account = EncryUtils.base64Decode(accountTemp).replaceFirst(content_account, "");
            }
            String psTemp = SPUtils.getString(BaseApplication.getContext(), key_password, null);
            if (!TextUtils.isEmpty(psTemp)) {
                loginInfo.password = EncryUtils.base64Decode(psTemp).replaceFirst(content_password, "");
            }
        }
        return loginInfo;
    }

    /**
     * A null argument clears instead of saving. An empty openId, account or password is skipped,
     * so the value stored earlier stays and getLoginInfo returns it.
     */
    public static void setLoginInfo(LoginInfo loginInfo) {
        if (loginInfo == null) {
            clearLoginInfo();
        } else {
            SPUtils.saveBoolean(BaseApplication.getContext(), key_isVaid, true);
            SPUtils.saveInt(BaseApplication.getContext(), key_type, loginInfo.type);
            if (!TextUtils.isEmpty(loginInfo.openId)) {
                SPUtils.saveString(BaseApplication.getContext(), key_openid, loginInfo.openId);
            }
            if (!TextUtils.isEmpty(loginInfo.account)) {
                SPUtils.saveString(BaseApplication.getContext(), key_account, EncryUtils.base64Encode(content_account + loginInfo.account));
            }
            if (!TextUtils.isEmpty(loginInfo.password)) {
                SPUtils.saveString(BaseApplication.getContext(), key_password, EncryUtils.base64Encode(content_password + loginInfo.password));
            }
        }
    }

    /**
     * Only the flag and password are reset; type, openId and account remain stored but are ignored
     * while the flag is false.
     */
    public static void clearLoginInfo() {
        SPUtils.saveBoolean(BaseApplication.getContext(), key_isVaid, false);
        SPUtils.saveString(BaseApplication.getContext(), key_password, null);
    }

    /**
     * Keys end with the login type, e.g. type 2 reads "part3LoginInfo_nickname2". Missing values
     * default to empty strings and sex 1, and the returned object's type field is left at 0.
     */
    public static Part3LoginInfo getPart3LoginInfo(int loginType) {
        Part3LoginInfo part3LoginInfo = new Part3LoginInfo();
        part3LoginInfo.nickname = SPUtils.getString(BaseApplication.getContext(), "part3LoginInfo_nickname" + loginType, "");
        part3LoginInfo.sex = SPUtils.getInt(BaseApplication.getContext(), "part3LoginInfo_sex" + loginType, 1);
        part3LoginInfo.head_img = SPUtils.getString(BaseApplication.getContext(), "part3LoginInfo_head_img" + loginType, "");
        return part3LoginInfo;
    }

    /**
     * Writes under part3LoginInfo.type, which must equal the loginType later passed to
     * getPart3LoginInfo; a null argument throws NullPointerException here.
     */
    public static void setPart3LoginInfo(Part3LoginInfo part3LoginInfo) {
        int loginType = part3LoginInfo.type;
        SPUtils.saveString(BaseApplication.getContext(), "part3LoginInfo_nickname" + loginType, part3LoginInfo.nickname);
        SPUtils.saveInt(BaseApplication.getContext(), "part3LoginInfo_sex" + loginType, part3LoginInfo.sex);
        SPUtils.saveString(BaseApplication.getContext(), "part3LoginInfo_head_img" + loginType, part3LoginInfo.head_img);
    }
}
