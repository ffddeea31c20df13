/*
 * Response bean holding one PersonalInfo. Its getPersonalInfo and setPersonalInfo accessors read
 * and write the field named personInfo.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class CompleteInfoBackInfo extends BaseBean {

    private PersonalInfo personInfo;

    public PersonalInfo getPersonalInfo() {
        return personInfo;
    }

    public void setPersonalInfo(PersonalInfo personalInfo) {
        this.personInfo = personalInfo;
    }
}
