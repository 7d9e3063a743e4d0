/*
 * MVP contract for the welfare task screen. Its view receives SearchBean.DataBean results with an
 * isRefresh flag, and it also receives a TaskBean describing task information. The presenter
 * interface declares no methods of its own beyond BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.welfare;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.model.welfare.TaskBean;

import java.util.List;

/**
 * WelfareTaskContractor
 */
public class WelfareTaskContractor {
    public interface IView extends BaseViewEx {

        /**
         * 设置搜索结果
         *
         * @param isRefresh
         * @param dataList
         */
        void setSearchResult(boolean isRefresh, List<SearchBean.DataBean> dataList);

        /**
         * 设置任务信息
         *
         * @param taskBean
         */
        void setTaskInfo(TaskBean taskBean);
    }

    public interface IPresenter extends BasePresenter {

    }
}
