/*
 * MVP contract pairing a view and a presenter for a home list screen. The view receives
 * recommendation sections together with a flag marking a refresh, and it also receives a list of
 * ad entries. The presenter declares nothing beyond BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.home;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;

import java.util.List;

/**
 * BookContractor
 */
public class BookContractor {
    public interface IView extends BaseViewEx {

        /**
         * 设置数据
         *
         * @param isRefresh
         * @param homeBookInfoList
         */
        void setCommonInfo(boolean isRefresh, List<HomeCommonBean.HomeCommonInfo> homeBookInfoList);

        /**
         * 设置广告
         *
         * @param adBeanList
         */
        void setHomeAd(List<LoadingAdBean.AdBean> adBeanList);
    }

    public interface IPresenter extends BasePresenter {
    }
}
