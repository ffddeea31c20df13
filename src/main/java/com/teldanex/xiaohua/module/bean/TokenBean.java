/*
 * BaseBean response pairing a token string with a PersonalInfo; either may be null if the response
 * lacked it.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class TokenBean extends BaseBean {

    private String token;
    private PersonalInfo personInfo;

    public String getToken() {
        return token;
    }

    public PersonalInfo getPersonInfo() {
        return personInfo;
    }
}
