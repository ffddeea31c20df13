/*
 * BaseBean response wrapper holding Message records under messageList; the getter returns that
 * list, or null if it was never filled.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class MessageBackInfo extends BaseBean {

    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }
}
