/*
 * Reply bean whose data field holds a list of University results.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class FuzzySearchBackInfo extends BaseBean {

    private List<University> data;

    public List<University> getData() {
        return data;
    }
}
