/*
 * Reply bean for one comment's detail: the first-level comment as a TopicComments plus its list of
 * second-level replies.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class CommentsDetailInfo extends BaseBean {

    private TopicComments reply1;
    private List<CommentsForSecondary> list;

    public TopicComments getReply1() {
        return reply1;
    }

    public List<CommentsForSecondary> getList() {
        return list;
    }
}
