/*
 * Declares message-center calls that fetch the message list, mark one message read by message_id,
 * or mark all messages read. The two mark calls answer with SimpleBackInfo.
 */
package com.teldanex.xiaohua.module;

import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;
import com.teldanex.xiaohua.module.retrofit.IResponseCallback;

public interface IMessageCenterModule {
    void getMessageList(IResponseCallback<MessageBackInfo> callback);
    void markMessageRead(String message_id, IResponseCallback<SimpleBackInfo> callback);
    void markMessageAllRead(IResponseCallback<SimpleBackInfo> callback);
}
