package com.teldanex.xiaohua.module.bean;

/**
 * 参与的话题：与我创建的话题字段相同
 */
public class TopicOfJoin extends MyTopicsBackInfo.MytopicBean {
}
