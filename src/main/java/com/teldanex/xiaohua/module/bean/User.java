/*
 * BaseBean response with seven string profile fields, including school_id and edu_year, which
 * PersonalInfo lacks. All are read-only and arrive by reflection, so every getter may return null.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class User extends BaseBean {

    private String userId;
    private String nickname;
    private String head_img;
    private String sex;
    private String school_id;
    private String school_name;
    private String edu_year;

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

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getEdu_year() {
        return edu_year;
    }
}
