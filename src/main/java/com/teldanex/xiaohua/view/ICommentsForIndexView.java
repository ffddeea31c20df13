/*
 * List view contract that receives topic comments for display.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.TopicComments;

import java.util.List;

public interface ICommentsForIndexView {

    void showCommentsList(List<TopicComments> topicCommentsList);

}
