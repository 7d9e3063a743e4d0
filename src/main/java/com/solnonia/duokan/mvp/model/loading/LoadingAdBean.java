/*
 * Holds three ad lists, each entry carrying a link, cover image and numeric type.
 */
package com.solnonia.duokan.mvp.model.loading;

import java.util.List;

public class LoadingAdBean {

    public List<AdBean> qidong;
    public List<AdBean> home;
    public List<AdBean> Favorites;

    public static class AdBean {

        public String url;
        public String cover;
        public int type;
    }
}
