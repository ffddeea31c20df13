/*
 * BaseBean response describing one topic, with id, title, desc, image and owner name as strings.
 * Unlike the other BaseBean responses here, it is itself Serializable. If BaseBean is not
 * Serializable, then BaseBean's fields are skipped during serialization and BaseBean needs an
 * accessible no-arg constructor for deserialization.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.io.Serializable;

public class TopicManageInfo extends BaseBean implements Serializable {

    private String topicId;
    private String title;
    private String desc;
    private String topic_img;
    private String user_name;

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

    public String getUser_name() {
        return user_name;
    }
}
