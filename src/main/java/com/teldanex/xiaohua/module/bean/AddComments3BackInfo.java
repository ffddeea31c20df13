/*
 * Reply bean whose data object carries one third-level reply: its parent id, the sender's and
 * recipient's ids and names, and the reply text, all as strings.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class AddComments3BackInfo extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Has the same fields as CommentsForThird except r3Id, and offers getters only.
     */
    public static class DataBean {

        private String pid;
        private String from_userId;
        private String from_name;
        private String to_userId;
        private String to_name;
        private String reply_content;

        public String getPid() {
            return pid;
        }

        public String getFrom_userId() {
            return from_userId;
        }

        public String getFrom_name() {
            return from_name;
        }

        public String getTo_userId() {
            return to_userId;
        }

        public String getTo_name() {
            return to_name;
        }

        public String getReply_content() {
            return reply_content;
        }
    }
}
