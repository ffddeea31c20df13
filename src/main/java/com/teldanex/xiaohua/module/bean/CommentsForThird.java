/*
 * Third-level reply that links a sender and a recipient, by id and name, to its text and parent
 * id.
 */
package com.teldanex.xiaohua.module.bean;

public class CommentsForThird {

    private String r3Id;
    private String pid;
    private String from_userId;
    private String from_name;
    private String to_userId;
    private String to_name;
    private String reply_content;

    public String getR3Id() {
        return r3Id;
    }

    public String getPid() {
        return pid;
    }

    public String getFrom_name() {
        return from_name;
    }

    public String getTo_name() {
        return to_name;
    }

    public String getReply_content() {
        return reply_content;
    }

    /**
     * Setters cover the id, both users and the text but not pid. from_userId and to_userId have
     * setters but no getters, so they can be written but not read back through this class.
     */
    public void setR3Id(String r3Id) {
        this.r3Id = r3Id;
    }

    public void setFrom_userId(String from_userId) {
        this.from_userId = from_userId;
    }

    public void setFrom_name(String from_name) {
        this.from_name = from_name;
    }

    public void setTo_userId(String to_userId) {
        this.to_userId = to_userId;
    }

    public void setTo_name(String to_name) {
        this.to_name = to_name;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }
}
