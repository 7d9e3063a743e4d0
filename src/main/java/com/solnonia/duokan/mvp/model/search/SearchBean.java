/*
 * Models a paged search response: a status code, a message, paging counts, a time and a list of
 * result entries.
 */
package com.solnonia.duokan.mvp.model.search;

import java.util.List;

public class SearchBean {

    public String code;
    public String msg;
    public PagerBean pager;
    public String time;
    public List<DataBean> data;

    public static class PagerBean {

        public int total;
        public int page;
        public int size;
    }

    public static class DataBean {

        public String keyId;
        public String outLink;
        public String serial;
        /**
         * The home presenters group results by this raw string, so entries with equal tags form
         * one section.
         */
        public String tags;
        public String id;
        public int typeId;
        public String outReferrer;
        public String outCover;
        public String outDescript;
        public String outTitle;
        public String outName;
        public String cDate;
    }
}
