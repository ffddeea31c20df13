package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.AddComments1BackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

/**
 * parentCommentId goes alongside the topicId.
 */
public interface IEditCommentsModule {
    void send1Comments(String topicId, String content, String parentCommentId, IResponseCallback<AddComments1BackInfo> callback);
}
