/*
 * Data holder for a category detail response: a list of entries, each with cover, description,
 * hot, id and name strings.
 */
package com.solnonia.duokan.mvp.model.home;

import java.util.List;

/**
 * 咕吗分类详情
 */

public class GuMaClassiyDetailBean {

    public List<DataBean> data;

    public static class DataBean {
        /**
         * 封面
         */
        public String cover;
        public String descript;
        public String hot;
        public String id;
        public String name;
    }
}
