/*
 * Topic detail screen contract. It triggers refresh, topic search, emoji, send and image upload,
 * exposes the header text views for filling, and shows the topic's comments and the report result.
 */
package com.teldanex.xiaohua.view;

import android.widget.TextView;

import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.bean.TopicDetailInfo;

public interface ITopicDetailView {


    void refreshComments();

    void searchTopic();

    void selectEmoji();

    void sendComments();

    void uploadImg();

    TextView getTopicTitleTv();

    TextView getTopicMasterTv();

    TextView getTopicDescriptTv();

    TextView getBrowseNumTv();

    TextView getCommentsNumTv();

    TextView getHideNameTv();

    void showComments(TopicDetailInfo topicDetailInfo);

    void showReportSuccess(SimpleBackInfo simpleBackInfo);
}
