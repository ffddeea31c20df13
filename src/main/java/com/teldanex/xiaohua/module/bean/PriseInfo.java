/*
 * BaseBean response holding a list of Prise entries, null if never filled.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class PriseInfo extends BaseBean {

    private List<Prise> list;

    public List<Prise> getList() {
        return list;
    }
}
