/*
 * Contract for the list of topics the user created: shows pages, loads comments for a topic at a
 * position through a presenter callback, and reports the new item count.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.MyTopicsBackInfo;
import com.teldanex.xiaohua.presenter.TopicsOfCreatePresenter;

public interface ITopicsOfCreateView {


    void showTopic(MyTopicsBackInfo topicListInfo);

    void showTopicComments(String dataBeanId, int position, TopicsOfCreatePresenter.AdapterCallback adapterCallback);

    void showNewLoadNumView(int sum);
}
