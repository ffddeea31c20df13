/*
 * BaseBean response listing ConfigBean entries, each holding a type, version and url string. The
 * version stays a string, so comparing it with APPUtils.getVersionCode or getVersionName needs
 * parsing by the caller.
 */
package com.teldanex.xiaohua.module.bean;

import com.teldanex.xiaohua.base.BaseBean;

import java.util.List;

public class VersionInfo extends BaseBean {

    private List<ConfigBean> config;

    public List<ConfigBean> getConfig() {
        return config;
    }

    public static class ConfigBean {

        private String type;
        private String version;
        private String url;

        public String getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }
    }
}
