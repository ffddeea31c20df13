/*
 * Returns an eighth of the runtime's maximum heap in bytes; for example, a 256 MB limit gives 32
 * MB.
 */
package com.teldanex.xiaohua.utils;

public class CacheUtils {

    /**
     * 图片内存缓存大小：可用最大内存的1/8，单位字节
     */
    public static int onGetLruCacheSize() {
        return (int) (Runtime.getRuntime().maxMemory() / 8);
    }
}
