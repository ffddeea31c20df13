/*
 * Read-only record of one message entry, held as ten string fields: ids for the message, topic and
 * reply, a type, the sender's nickname and head image, the content, a time text, a title and an
 * image. There are no setters, so the values arrive only by reflection. Type and time are kept as
 * raw strings and are never parsed here.
 */
package com.teldanex.xiaohua.module.bean;

public class Message {

    private String mid;
    private String type;
    private String topicId;
    private String replyId;
    private String nickname;
    private String head_img;
    private String content;
    private String gmt_time;
    private String title;
    private String img;

    public String getMid() {
        return mid;
    }

    public String getType() {
        return type;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getContent() {
        return content;
    }

    public String getGmt_time() {
        return gmt_time;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
