/*
 * Main feed screen contract. It shows topic pages and messages, reports how many new items loaded,
 * and supplies the current page index and size for requests. Comment display receives the topic
 * id, its position and a presenter callback.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.Message;
import com.teldanex.xiaohua.module.bean.TopicListInfo;
import com.teldanex.xiaohua.presenter.MainPresenter;

import java.util.List;

public interface IMainView {

    void showTopic( TopicListInfo topicListInfo);

    void showMessageList(List<Message> messageList);

    void showTopicComments(String dataBeanId, int position, MainPresenter.AdapterCallback adapterCallback);

    void showNewLoadNumView(int sum);

    int getPageIndex();

    int getPageSize();
}
