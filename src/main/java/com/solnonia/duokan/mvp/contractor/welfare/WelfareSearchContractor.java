/*
 * MVP contract for welfare search. It reuses SearchBean.DataBean for results, and its view's only
 * method receives them with an isRefresh flag. The presenter interface declares nothing beyond
 * BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.welfare;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.search.SearchBean;

import java.util.List;

/**
 * WelfareSearchContractor
 */
public class WelfareSearchContractor {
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
