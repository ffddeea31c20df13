/*
 * BaseBean response combining a PersonalInfo with three int counters. Unlike the string beans,
 * these are ints, so an absent value reads as 0.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class MineInfo extends BaseBean {

    private PersonalInfo userInfo;
    private int mytpnum;
    private int partnum;
    private int is_read;

    public PersonalInfo getUserInfo() {
        return userInfo;
    }

    public int getMytpnum() {
        return mytpnum;
    }

    public int getPartnum() {
        return partnum;
    }

    public int getIs_read() {
        return is_read;
    }
}
