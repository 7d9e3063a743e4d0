/*
 * MVP contract for the welfare screen. Its view takes SearchBean.DataBean results with an
 * isRefresh flag and can also show a notice. The presenter declares nothing beyond BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.welfare;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.search.SearchBean;

import java.util.List;

/**
 * WelfareContractor
 */
public class WelfareContractor {
    public interface IView extends BaseViewEx {

        /**
         * 设置搜索结果
         *
         * @param isRefresh
         * @param dataList
         */
        void setSearchResult(boolean isRefresh, List<SearchBean.DataBean> dataList);

        /**
         * 显示公告信息
         */
        void showNotice();

    }

    public interface IPresenter extends BasePresenter {

    }
}
