package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.AddComments1BackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

/**
 * imgPath holds the uploaded pictures' keys, comma-separated, or is empty.
 */
public interface IEditCommentsModule {
    void send1Comments(String topicId, String content, String imgPath, IResponseCallback<AddComments1BackInfo> callback);
}
