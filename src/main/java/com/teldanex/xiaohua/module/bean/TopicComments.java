/*
 * One comment entry holding author fields, content, an image list and counters; it is Serializable
 * for passing between components. Unlike the other beans here, it has setters for likeNum and
 * is_like, so the like count and like flag can be changed in place on an entry that is already
 * loaded. commentNum and likeNum are ints defaulting to 0, while is_like and is_top stay strings.
 */
package com.teldanex.xiaohua.module.bean;

import java.io.Serializable;
import java.util.List;

public class TopicComments implements Serializable {

    private String replyId;
    private String userId;
    private String nickname;
    private String head_img;
    private String school_name;
    private String reply_content;
    /**
     * List of image strings, null when the response omits it.
     */
    private List<String> reply_img;
    private String reply_time;
    private int commentNum;
    private int likeNum;
    private String is_like;
    private String is_top;

    public String getReplyId() {
        return replyId;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getReply_content() {
        return reply_content;
    }

    public List<String> getReply_img() {
        return reply_img;
    }

    public String getReply_time() {
        return reply_time;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Overwrites the count as given, with no bounds check.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getIs_top() {
        return is_top;
    }
}
