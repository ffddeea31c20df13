package com.teldanex.xiaohua.custom.listener;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载监听，调用方只重写需要的回调
 */
public class MyImageLoadingListener extends SimpleImageLoadingListener {
}
