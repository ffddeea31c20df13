/*
 * Reply bean that adds a topic id, as a string, to the status and message.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class CreateTopicBackInfo extends BaseBean {

    private String topicId;

    public String getTopicId() {
        return topicId;
    }
}
