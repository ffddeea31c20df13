/*
 * Contract for the list of topics the user joined, shown as a list.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.TopicOfJoin;

import java.util.List;

public interface ITopicsOfJoinView {

    void showTopicsOfJoinList(List<TopicOfJoin> topicOfJoinList);

}
