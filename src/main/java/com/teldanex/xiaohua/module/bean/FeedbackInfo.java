/*
 * Reply bean carrying a list of Feedback entries next to the inherited status and message.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class FeedbackInfo extends BaseBean {

    private List<Feedback> feedbackList;

    public List<Feedback> getFeedbackList() {
        return feedbackList;
    }
}
