/*
 * BaseBean response pairing a PersonalInfo profile with a list of Topic entries; either getter
 * yields null when that part was not filled.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class OtherPersonlBackInfo extends BaseBean {

    private PersonalInfo otherPersonInfo;
    private List<Topic> list;

    public PersonalInfo getOtherPersonInfo() {
        return otherPersonInfo;
    }

    public List<Topic> getList() {
        return list;
    }
}
