/*
 * MVP contract for the favorites screen. Its view takes the stored favorites as SourceInfo records
 * and a single loading ad entry. The presenter interface adds nothing to BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.home;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.repertory.db.video.SourceInfo;

import java.util.List;

/**
 * FavorContractor
 */
public class FavorContractor {
    public interface IView extends BaseViewEx {

        /**
         * 设置数据
         *
         * @param favors
         */
        void setFavors(List<SourceInfo> favors);

        /**
         * 设置加载广告
         *
         * @param adBean
         */
        void setLoadingAd(LoadingAdBean.AdBean adBean);

    }

    public interface IPresenter extends BasePresenter {

    }
}
