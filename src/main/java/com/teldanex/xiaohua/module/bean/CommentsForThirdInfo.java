/*
 * Reply bean holding a list of third-level replies in its data field, beside the inherited status
 * and message.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class CommentsForThirdInfo extends BaseBean {

    private List<CommentsForThird> data;

    public List<CommentsForThird> getData() {
        return data;
    }
}
