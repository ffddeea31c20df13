/*
 * BaseBean response combining one Topic with its TopicComments list, as returned through
 * TopicDetailModuleImp.reqTopicDetailCommentsList.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class TopicDetailInfo extends BaseBean {

    private Topic topic;
    private List<TopicComments> commentsList;

    public Topic getTopic() {
        return topic;
    }

    public List<TopicComments> getCommentsList() {
        return commentsList;
    }
}
