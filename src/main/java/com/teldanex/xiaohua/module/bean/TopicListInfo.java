/*
 * BaseBean response wrapping Topic summaries under topicList, null if absent.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class TopicListInfo extends BaseBean {

    private List<Topic> topicList;

    public List<Topic> getTopicList() {
        return topicList;
    }
}
