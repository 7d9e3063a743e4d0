/*
 * Shared constants: the plugin package name, integer codes for content source, ad type and update
 * mode, and the request host.
 */
package com.solnonia.duokan.constants;

public class Constants {

    public static final String PLUG_PACKAGE_NAME = "com.duokan.plug";

    /**
     * Codes are unique only inside their own nested class. The value 0 means CARTOON, normal or
     * FORCE_UPDATE depending on which group the reading code expects.
     */
    public static class SourceType {
        /**
         * 卡通
         */
        public static final int CARTOON = 0;
        /**
         * 图书
         */
        public static final int BOOK = 1;
        /**
         * 视频
         */
        public static final int VIDEO = 2;
    }

    public static class ADType {
        /**
         * Normal
         */
        public static final int normal = 0;
        /**
         * App下载
         */
        public static final int appDown = 1;
        /**
         * 外链网页广告
         */
        public static final int web = 2;
    }

    /**
     * app升级方式
     */
    public static final class UPDATE_TYPE {
        /**
         * 强制升级
         */
        public static final int FORCE_UPDATE = 0;
        /**
         * 普通升级
         */
        public static final int NORMAL_UPDATE = 1;

    }

    public static class Request {
        /**
         * This field is static but not final, so code can reassign the host at runtime. It keeps a
         * trailing slash so that relative request paths can be appended directly.
         */
        public static String HOST = "http://www.baidu.com/";
    }


}
