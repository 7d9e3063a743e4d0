/*
 * Data holder for a paged book list response. It holds a status code and message, the list of
 * books, paging numbers and a time string, all in public fields with no logic.
 */
package com.solnonia.duokan.mvp.model.home;

import java.util.List;

public class BookBean {

    public int code;
    public String msg;
    public List<DataBean> data;
    public PagerBean pager;
    public String time;

    /**
     * Page, size and total are plain ints filled from the response with no checks; with total 45
     * and size 20, for instance, the list spans three pages.
     */
    public static class PagerBean {
        public int page;
        public int size;
        public int total;
    }

    public static class DataBean {
        /**
         * 名称
         */
        public String title;

        /**
         * 介绍
         */
        public String summary;

        public String category;

        /**
         * 系列
         */
        public String serial;

        /**
         * 作者
         */
        public String author;

        public String name;

        /**
         * id
         */
        public String id;

        /**
         * 字数
         */
        public String words;

        /**
         * 标签
         */
        public String tags;

        /**
         * 图片
         */
        public String cover;
    }
}
