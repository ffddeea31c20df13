/*
 * BaseBean response wrapper whose data list carries HotTopic entries, null if never filled.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class HotTopicsBackInfo extends BaseBean {

    private List<HotTopic> data;

    public List<HotTopic> getData() {
        return data;
    }
}
