package com.teldanex.xiaohua.view;

import android.widget.TextView;

import com.teldanex.xiaohua.module.bean.AddComments1BackInfo;

/**
 * Comment-editing screen contract: triggers emoji, topic search, image upload and send, and shows
 * upload progress per local path and the send result.
 */
public interface IEditCommentsView {
    void selectEmoji();

    void searchTopic();

    void sendComments();

    void uploadImg();

    TextView getSendCommentsTv();

    void showLoading(String localPath, double progress);

    void showSendSuccess(AddComments1BackInfo addComments1BackInfo);

    void showOnComplete();

}
