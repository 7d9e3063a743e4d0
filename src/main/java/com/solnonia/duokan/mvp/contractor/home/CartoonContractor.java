/*
 * MVP contract for a cartoon home list. Its view accepts HomeCommonBean sections with an isRefresh
 * flag and a separate list of LoadingAdBean ad entries. The presenter interface adds no methods to
 * BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.home;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;

import java.util.List;

/**
 * CartoonContractor
 */
public class CartoonContractor {
    public interface IView extends BaseViewEx {

        /**
         * 设置数据
         *
         * @param isRefresh
         * @param homeCommonList
         */
        void setCommonInfo(boolean isRefresh, List<HomeCommonBean.HomeCommonInfo> homeCommonList);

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
