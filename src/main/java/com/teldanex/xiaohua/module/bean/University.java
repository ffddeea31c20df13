/*
 * Bean for a school with an id and a name. getId and setId read and write the school_id field, so
 * the accessor names differ from the field name.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class University extends BaseBean {

    private String school_id;
    private String school_name;

    public String getId() {
        return school_id;
    }

    public void setId(String id) {
        this.school_id = id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
