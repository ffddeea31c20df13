/*
 * Topic search contract that shows the hot topic list.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.HotTopic;

import java.util.List;

public interface ISearchTopicView {

    void showHotTopics(List<HotTopic> hotTopicList);

}
