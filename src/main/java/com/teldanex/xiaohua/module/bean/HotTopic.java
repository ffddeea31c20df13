/*
 * Read-only pair of topic id and title; with no setters, only reflection fills the fields.
 */
package com.teldanex.xiaohua.module.bean;

public class HotTopic {

    private String topicId;
    private String title;

    public String getTopicId() {
        return topicId;
    }

    public String getTitle() {
        return title;
    }
}
