/*
 * Read-only profile record of six string fields, reused by MineInfo, TokenBean and
 * OtherPersonlBackInfo. sex stays a raw string and is never mapped to a type here, and with no
 * setters only reflection fills the fields.
 */
package com.teldanex.xiaohua.module.bean;

public class PersonalInfo {

    private String userId;
    private String nickname;
    private String head_img;
    private String sex;
    private String school_name;
    private String sign;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getSex() {
        return sex;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getSign() {
        return sign;
    }
}
