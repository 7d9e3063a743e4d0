/*
 * Data model for home page content. It holds a list of sections, each with a title, a more flag,
 * its items, a display position and a style code. Each item carries a type, id, name, description,
 * cover, source and detail url.
 */
package com.solnonia.duokan.mvp.model.home;

import java.util.List;

/**
 * 首页
 */
public class HomeCommonBean {

    public List<HomeCommonInfo> bookRecommends;

    public static class HomeCommonInfo {
        public String title;

        /**
         * 是否显示更多
         */
        public boolean hasMore;
        public List<CommonInfo> commonInfos;
        /**
         * showPosition and style are plain ints whose values are read elsewhere.
         */
        public int showPosition;

        public int style;


        public static class CommonInfo {
            public int type;
            public String id;
            public String name;
            public String desc;
            /**
             * 封面
             */
            public String cover;
            /**
             * 来源
             */
            public String from;
            public String detailUrl;
        }
    }

}
