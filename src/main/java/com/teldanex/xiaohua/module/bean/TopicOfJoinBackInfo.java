/*
 * BaseBean response listing TopicOfJoin entries, which share MytopicBean's fields, under data.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class TopicOfJoinBackInfo extends BaseBean {

    private List<TopicOfJoin> data;

    public List<TopicOfJoin> getData() {
        return data;
    }
}
