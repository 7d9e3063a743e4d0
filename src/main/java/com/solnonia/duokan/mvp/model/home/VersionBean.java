/*
 * Data holder for a version update response: status code, message, time, and a payload with title,
 * description, version strings, download links and a utag int.
 */
package com.solnonia.duokan.mvp.model.home;

/**
 * 版本更新BEAN
 */

public class VersionBean {
    public int code;
    public String msg;
    public DataBean data;
    public String time;

    public static class DataBean {
        public String desc;
        public String title;
        public String date;
        public String ver;
        /**
         * 最新版本下载链接
         */
        public String link;
        public String safelink;
        public String serial;
        public int utag;
        public String uver;
    }
}
