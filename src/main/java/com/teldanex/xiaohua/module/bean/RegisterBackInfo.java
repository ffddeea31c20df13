/*
 * BaseBean response carrying an id string and a token string, both null unless filled by
 * reflection.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class RegisterBackInfo extends BaseBean {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
