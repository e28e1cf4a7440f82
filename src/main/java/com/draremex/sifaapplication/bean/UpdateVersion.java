/*
 * Version-check response: data carries the latest version string, a remark text and a url. The
 * version stays a String and is not compared here, so checking it against the installed version is
 * left to the caller.
 */
package com.draremex.sifaapplication.bean;

/**
 * describe ： 版本检查接口(sys/version.do)返回的最新版本.
 */
public class UpdateVersion extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String version;
        private String remark;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getRemark() {
            return remark;
        }

        public String getUrl() {
            return url;
        }
    }
}
