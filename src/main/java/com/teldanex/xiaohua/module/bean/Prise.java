/*
 * Read-only entry of a user id, nickname and head image string, listed by PriseInfo; with no
 * setters, only reflection fills it.
 */
package com.teldanex.xiaohua.module.bean;

public class Prise {

    private String userId;
    private String nickname;
    private String head_img;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead_img() {
        return head_img;
    }
}
