package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

/**
 * Field names are the same as the response keys listed in the sample below.
 */
public class WechatToken extends BaseBean {

    /**
     * access_token : ACCESS_TOKEN
     * expires_in : 7200
     * refresh_token : REFRESH_TOKEN
     * openid : OPENID
     * scope : SCOPE
     */

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;


}
