/*
 * Loads the video home screen: a recommendation search grouped into titled sections, plus a home
 * advertisement. loading() starts both requests, and refresh() runs the base refresh and then
 * loading() again. The search result is regrouped inside flatMap before it reaches the shared
 * RxJavaResponseDeal handling. That handling's success callback passes the sections to the view
 * and reports a successful refresh. The ad is shown first from the AppRepertory cache, then
 * replaced and cached again when the network copy arrives.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.annotation.PresenterMethod;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.mvp.contractor.home.VideoContractor;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.repertory.share.AppRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.library.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class VideoPresenter extends BaseImpPresenter<VideoContractor.IView> implements VideoContractor.IPresenter {

    /**
     * ApiService bound under the STRING qualifier, set after construction by the members injector.
     */
    @Inject
    @ApiLife(ApiLife.ApiFrom.STRING)
    ApiService mStringApi;

    @Inject
    public VideoPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        queryVideoInfo();
        queryAd();
    }

    @PresenterMethod
    public void queryAd() {
        // The cached ad reaches the view before the request returns. With no cache, the view waits
        // for the network copy.
        LoadingAdBean loadingAd = AppRepertory.getLoadingAd();
        if (loadingAd != null) {
            mView.setHomeAd(loadingAd.home);
        }
        mApiService.queryLoadingAd(ApiRepertory.getLoadingAdUrl()).compose(RxJavaResponseDeal.create(this)
                .commonDeal(loadingAdBean -> {
                    // Saving before display means the next call's early display uses this copy.
                    AppRepertory.saveLoadingAd(loadingAdBean);
                    mView.setHomeAd(loadingAdBean.home);
                }));
    }

    private void queryVideoInfo() {
        mApiService.search(ApiRepertory.getRecommend(Constants.SourceType.VIDEO))
                .flatMap(new Function<SearchBean, ObservableSource<List<HomeCommonBean.HomeCommonInfo>>>() {

                    @Override
                    public ObservableSource<List<HomeCommonBean.HomeCommonInfo>> apply(SearchBean searchBean) throws Exception {
                        List<HomeCommonBean.HomeCommonInfo> homeCommonInfos = new ArrayList<>();
                        // group the results by tag, keeping the order in which tags first appear
                        Map<String, List<HomeCommonBean.HomeCommonInfo.CommonInfo>> map = new LinkedHashMap<>();
                        // Each result becomes a CommonInfo of type VIDEO and is appended to the
                        // list for its tags string. Items with equal tags strings share one
                        // section.
                        for (SearchBean.DataBean datum : searchBean.data) {
                            HomeCommonBean.HomeCommonInfo.CommonInfo commonInfo = new HomeCommonBean.HomeCommonInfo.CommonInfo();
                            commonInfo.name = datum.outTitle;
                            commonInfo.from = datum.outName;
                            commonInfo.desc = datum.outDescript;
                            commonInfo.detailUrl = datum.outLink;
                            commonInfo.id = datum.id;
                            commonInfo.type = Constants.SourceType.VIDEO;
                            commonInfo.cover = datum.outCover;
                            String tags = datum.tags;
                            // A null tags value is a valid LinkedHashMap key, so such items still
                            // form one section, with a null title.
                            if (map.get(tags) == null) {
                                map.put(tags, new ArrayList<HomeCommonBean.HomeCommonInfo.CommonInfo>());
                            }
                            map.get(tags).add(commonInfo);
                        }
                        int i = 0;
                        for (Map.Entry<String, List<HomeCommonBean.HomeCommonInfo.CommonInfo>> stringListEntry : map.entrySet()) {
                            HomeCommonBean.HomeCommonInfo commonInfo = new HomeCommonBean.HomeCommonInfo();
                            commonInfo.hasMore = false;
                            // A section with nine or more items gets style 0, and smaller ones get
                            // style 1. For example, tags A, B, A give section A with 2 items and
                            // section B with 1, both style 1.
                            commonInfo.style = stringListEntry.getValue().size() >= 9 ? 0 : 1;
                            // Position follows the order in which each tag first appears, so A
                            // above gets 0 and B gets 1.
                            commonInfo.showPosition = i;
                            commonInfo.title = stringListEntry.getKey();
                            commonInfo.commonInfos = new ArrayList<>();
                            commonInfo.commonInfos.addAll(stringListEntry.getValue());
                            homeCommonInfos.add(commonInfo);
                            i++;
                        }
                        // An empty data list yields an empty section list, which still reaches the
                        // view with a successful refresh status.
                        return Observable.just(homeCommonInfos);
                    }
                }).compose(RxJavaResponseDeal.create(this).loadingTag(1).commonDeal(homeCommonInfos -> {
                    mView.setCommonInfo(true, homeCommonInfos);
                    mView.refreshStatus(BaseView.RefreshStatus.REFRESH_SUCCESS, null);
                }));
    }

    @Override
    public void refresh() {
        // The base refresh runs first, then both requests are issued again.
        super.refresh();
        loading();
    }
}
