/*
 * Presents the book home tab: it shows the cached home ads, refreshes them from the server, and
 * loads recommended books grouped into titled sections. loading and refresh run queryAd and
 * queryBooks, while loadingMore runs only queryBooks. Each request's result is handled in a
 * commonDeal callback that updates mView. Book results are regrouped by their tags string, in the
 * order each tag first appears, into HomeCommonInfo sections before they reach the view.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.annotation.PresenterMethod;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.mvp.contractor.home.BookContractor;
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

public class BookPresenter extends BaseImpPresenter<BookContractor.IView> implements BookContractor.IPresenter {

    /**
     * Second ApiService bound to the STRING qualifier, filled by field injection after
     * construction.
     */
    @Inject
    @ApiLife(ApiLife.ApiFrom.STRING)
    ApiService mStringApi;

    private boolean mFirstInit = true;

    @Inject
    public BookPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        queryAd();
        queryBooks();
    }

    @PresenterMethod
    public void queryAd() {
        // The cached copy is shown first so the ad area is filled before the network answers; the
        // view may then get setHomeAd twice.
        LoadingAdBean localAd = AppRepertory.getLoadingAd();
        if (localAd != null) {
            mView.setHomeAd(localAd.home);
        }
        mApiService.queryLoadingAd(ApiRepertory.getLoadingAdUrl())
                .compose(RxJavaResponseDeal.create(this).commonDeal(loadingAdBean -> {
                    // Saved before display so the next queryAd call starts from this newer copy.
                    AppRepertory.saveLoadingAd(loadingAdBean);
                    mView.setHomeAd(loadingAdBean.home);
                }));
    }

    private void queryBooks() {

        mApiService.search(ApiRepertory.getRecommend(Constants.SourceType.BOOK))
                .flatMap(new Function<SearchBean, ObservableSource<List<HomeCommonBean.HomeCommonInfo>>>() {
                    @Override
                    public ObservableSource<List<HomeCommonBean.HomeCommonInfo>> apply(SearchBean s) throws Exception {
                        List<HomeCommonBean.HomeCommonInfo> homeCommonInfos = new ArrayList<>();
                        // LinkedHashMap keeps tags in first-seen order, which becomes each
                        // section's showPosition; e.g. tags A, B, A give sections A (2 items,
                        // position 0) and B (1 item, position 1).
                        Map<String, List<HomeCommonBean.HomeCommonInfo.CommonInfo>> saveMap = new LinkedHashMap<>();
                        for (SearchBean.DataBean bean : s.data) {
                            HomeCommonBean.HomeCommonInfo.CommonInfo info = new HomeCommonBean.HomeCommonInfo.CommonInfo();
                            info.name = bean.outTitle;
                            info.from = bean.outName;
                            info.desc = bean.outDescript;
                            info.detailUrl = bean.outLink;
                            info.id = bean.id;
                            info.type = Constants.SourceType.BOOK;
                            info.cover = bean.outCover;

                            List<HomeCommonBean.HomeCommonInfo.CommonInfo> saveInfo;
                            String tag = bean.tags;
                            // Lookup-or-create: the first entry for a tag opens its list, and
                            // later entries append to it.
                            saveInfo = saveMap.get(tag);
                            if (saveInfo == null) {
                                saveInfo = new ArrayList<>();
                                saveMap.put(tag, saveInfo);
                            }
                            saveInfo.add(info);
                        }

                        int position = 0;
                        for (Map.Entry<String, List<HomeCommonBean.HomeCommonInfo.CommonInfo>> entry : saveMap.entrySet()) {
                            HomeCommonBean.HomeCommonInfo info = new HomeCommonBean.HomeCommonInfo();
                            info.hasMore = false;
                            // Nine or more items pick style 0 and fewer pick style 1; e.g. 12
                            // items gives 0, while 4 gives 1.
                            info.style = entry.getValue().size()>=9?0:1;
                            info.showPosition = position;
                            info.title = entry.getKey();

                            // 重新加载新的数据，防止已有的数据还持有引用
                            info.commonInfos = new ArrayList<>();
                            info.commonInfos.addAll(entry.getValue());

                            homeCommonInfos.add(info);
                            position++;

                        }
                        return Observable.just(homeCommonInfos);
                    }
                })
                .compose(RxJavaResponseDeal.<List<HomeCommonBean.HomeCommonInfo>>create(this).loadingTag(1).commonDeal(homeCommonBean -> {
                    mView.setCommonInfo(true, homeCommonBean);
                    mView.refreshStatus(BaseView.RefreshStatus.REFRESH_SUCCESS, null);
                }));
    }

    @Override
    public void refresh() {
        // The base refresh runs first, then both the ad and the book requests are sent again.
        super.refresh();
        loading();
    }

    @Override
    public void loadingMore() {
        super.loadingMore();
        // Re-sends the same recommend request as the first load.
        queryBooks();
    }
}
