/*
 * MVP contract for search. The view takes a list of SearchBean.DataBean results plus an isRefresh
 * flag, and the presenter declares nothing beyond BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.search;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.search.SearchBean;

import java.util.List;

/**
 * SearchContractor
 */
public class SearchContractor {
    public interface IView extends BaseViewEx {

        /**
         * 设置搜索结果
         *
         * @param isRefresh
         * @param dataList
         */
        void setSearchResult(boolean isRefresh, List<SearchBean.DataBean> dataList);
    }

    public interface IPresenter extends BasePresenter {

    }
}
