/*
 * MVP contract for the loading screen. Its view shows a loading ad, displays a time value, can
 * become visible after a delay, and navigates to the main screen.
 */
package com.solnonia.duokan.mvp.contractor.loading;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;

/**
 * 展示广告
 */

public class LoadingContractor {
    public interface IView extends BaseViewEx {
        void setLoadingAd(LoadingAdBean.AdBean adBean);

        /**
         * Takes the time as a plain int with no unit fixed here.
         */
        void setCurrentTime(int currentTime);

        /**
         * 延迟消失
         */
        void setDelayVisiable();

        /**
         * 跳转到主界面
         */
        void toMain();
    }

    public interface IPresenter extends BasePresenter {

    }
}
