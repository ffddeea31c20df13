/*
 * Personal signature contract that shows the save result.
 */
package com.teldanex.xiaohua.view;

import com.teldanex.xiaohua.module.bean.SimpleBackInfo;

public interface IPersonalSignView {
    void showBack(SimpleBackInfo simpleBackInfo);
}
