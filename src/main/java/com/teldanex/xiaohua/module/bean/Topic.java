/*
 * Read-only topic summary of nine strings, shared by TopicListInfo, TopicDetailInfo and
 * OtherPersonlBackInfo. It is Serializable so it can be passed through Java serialization.
 * view_num, comment_num and is_anony stay strings, so any numeric or flag meaning must be parsed
 * by callers.
 */
package com.teldanex.xiaohua.module.bean;

import java.io.Serializable;

public class Topic implements Serializable {

    private String topicId;
    private String userId;
    private String user_name;
    private String title;
    private String desc;
    private String topic_img;
    private String view_num;
    private String comment_num;
    private String is_anony;

    public String getTopicId() {
        return topicId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTopic_img() {
        return topic_img;
    }

    public String getView_num() {
        return view_num;
    }

    public String getComment_num() {
        return comment_num;
    }

    public String getIs_anony() {
        return is_anony;
    }
}
