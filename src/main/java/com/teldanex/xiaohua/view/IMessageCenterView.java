/*
 * Message center contract: shows the message list and the result of clearing it.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.MessageBackInfo;
import com.teldanex.xiaohua.module.bean.SimpleBackInfo;

public interface IMessageCenterView {
    void showMessageList(MessageBackInfo messageBackInfo);

    void showClearSuccess(SimpleBackInfo simpleBackInfo);
}
