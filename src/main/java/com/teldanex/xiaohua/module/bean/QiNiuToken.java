/*
 * BaseBean response carrying a single token string, null if absent.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class QiNiuToken extends BaseBean {

    private String token;

    public String getToken() {
        return token;
    }
}
