package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

/**
 * Field names follow the keys in the sample below; privilege from that sample has no matching
 * field.
 */
public class WechatUserInfo extends BaseBean {


    /**
     * openid : OPENID
     * nickname : NICKNAME
     * sex : 1
     * province : PROVINCE
     * city : CITY
     * country : COUNTRY
     * headimgurl : HEADIMGURL
     * privilege : ["PRIVILEGE1","PRIVILEGE2"]
     * unionid : UNIONID
     */

    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;

}
