/*
 * Topic management contract: shows topic manage data and the result of saving or deleting a topic.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicManageInfo;

public interface ITopicManageView {

    void showTopicManage(TopicManageInfo topicManageInfo);

    void showSaveTopicSuccess(SimpleBackInfo simpleBackInfo);

    void showDeleteSuccess(SimpleBackInfo simpleBackInfo);

}
