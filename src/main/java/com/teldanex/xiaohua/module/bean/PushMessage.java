/*
 * Three-level read-only holder: a PushMessage wraps an Extra, which wraps a Msgtype carrying an
 * int type plus a nickname and head image. Callers must null-check each level, since any unset
 * link is null. The int type defaults to 0.
 */
package com.teldanex.xiaohua.module.bean;

public class PushMessage {

    private Extra extra;

    public Extra getExtra() {
        return extra;
    }

    public static class Extra {

        private Msgtype msgtype;

        public Msgtype getMsgtype() {
            return msgtype;
        }
    }

    public static class Msgtype {

        private int type;
        private String nickname;
        private String head_img;

        public int getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
