/*
 * Declares two feedback calls: reqFeedback fetches FeedbackInfo, and commitFeedback sends a
 * content string and answers with SimpleBackInfo.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.FeedbackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface IFeedbackModule {
    void reqFeedback(IResponseCallback<FeedbackInfo> callback);
    void commitFeedback(String content, IResponseCallback<SimpleBackInfo> callback);
}
