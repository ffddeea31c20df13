/*
 * Reply bean with only the inherited status and message fields.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

public class AddPriseBackInfo extends BaseBean {

}
