/*
 * One feedback entry: the content text and its reply, both read-only strings.
 */
package com.teldanex.xiaohua.module.bean;

public class Feedback {

    private String content;
    private String reply;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
