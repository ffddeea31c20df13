/*
 * Second-level comment holding author details, text, time and like state, all kept as strings,
 * plus the list of third-level replies under it.
 */
package com.teldanex.xiaohua.module.bean;

import java.util.List;

public class CommentsForSecondary {

    private String reply2Id;
    private String userId;
    private String nickname;
    private String head_img;
    private String school_name;
    private String reply_content;
    private String reply_time;
    private String likeNum;
    private String is_like;
    private List<CommentsForThird> reply3;

    public String getReply2Id() {
        return reply2Id;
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

    public String getReply_time() {
        return reply_time;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * Only the like count, like flag and reply list have setters; every other field is read-only
     * through this class.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public List<CommentsForThird> getReply3() {
        return reply3;
    }

    public void setReply3(List<CommentsForThird> reply3) {
        this.reply3 = reply3;
    }
}
