package com.teldanex.xiaohua.module.bean;

public class TopicOfJoin {

    private String topicId;
    private String title;
    private String desc;
    private String topic_img;
    private String view_num;
    private String comment_num;

    public String getTopicId() {
        return topicId;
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
}
