/*
 * Feedback screen contract: shows the feedback list and a success message.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.Feedback;

import java.util.List;

public interface IFeedbackView {

    void showFeedbackList(List<Feedback> feedbackList);

    void showSuccess(String mgs);


}
