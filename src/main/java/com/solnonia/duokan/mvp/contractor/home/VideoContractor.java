/*
 * MVP contract for a video home list, with the same view shape as the other home contracts and an
 * empty presenter.
 */
package com.solnonia.duokan.mvp.contractor.home;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;

import java.util.List;

/**
 * VideoContractor
 */
public class VideoContractor {
    public interface IView extends BaseViewEx {
        /**
         * Receives the home sections; isRefresh marks whether the call comes from a refresh.
         */
        void setCommonInfo(boolean isRefresh, List<HomeCommonBean.HomeCommonInfo> homeCommonList);

        /**
         * Receives the ad entries that are shown alongside the sections.
         */
        void setHomeAd(List<LoadingAdBean.AdBean> adBeanList);
    }

    public interface IPresenter extends BasePresenter {
    }
}
