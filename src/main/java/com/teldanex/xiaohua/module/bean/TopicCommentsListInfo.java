/*
 * BaseBean response holding TopicComments entries under list, null if never filled.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class TopicCommentsListInfo extends BaseBean {

    private List<TopicComments> list;

    public List<TopicComments> getList() {
        return list;
    }
}
