/*
 * Presents the favorites screen: it reads saved videos from SourceRepertory and shows them or an
 * empty state. It also shows one ad chosen at random from the Favorites list, first from the cache
 * and then from the server. loading drives both parts, and cancelFavor deletes a saved entry and
 * calls loading again. Every loading status update uses tag 1.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.annotation.PresenterMethod;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.mvp.contractor.home.FavorContractor;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.repertory.db.video.SourceInfo;
import com.solnonia.duokan.repertory.db.video.SourceRepertory;
import com.solnonia.duokan.repertory.share.AppRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.duokan.utils.rxjava.SubscriberImp;
import com.solnonia.library.widget.loading.BaLoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.Random;

import javax.inject.Inject;

public class FavorPresenter extends BaseImpPresenter<FavorContractor.IView> implements FavorContractor.IPresenter {

    @Inject
    public FavorPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        // LOADING is shown before the query; onNext in queryFavor later switches it to RESULT_NULL
        // or LADING_SUCCESS.
        mView.changeLoadingStatus(BaLoadingView.LoadingStatus.LOADING, 1);
        queryFavor();
        queryAd();

    }

    private void queryFavor() {
        Observable.create((ObservableEmitter<List<SourceInfo>> subscriber) -> {
            // The read happens on subscription, inside the emitter, not when create is called.
            List<SourceInfo> sourceInfos = SourceRepertory.queryAllVideos();
            subscriber.onNext(sourceInfos);
        }).compose(RxJavaUtils.androidTranformer())
                .subscribe(new SubscriberImp<List<SourceInfo>>(this) {

                    @Override
                    public void onNext(List<SourceInfo> sourceInfos) {
                        super.onNext(sourceInfos);
                        // An empty list shows RESULT_NULL and never reaches setFavors.
                        if (sourceInfos.size() == 0) {
                            mView.changeLoadingStatus(BaLoadingView
                                    .LoadingStatus.RESULT_NULL, 1);
                        } else {
                            mView.changeLoadingStatus(BaLoadingView
                                    .LoadingStatus.LADING_SUCCESS, 1);
                            mView.setFavors(sourceInfos);
                        }
                    }

                });
    }

    @PresenterMethod
    public void queryAd() {
        // Cached ads give an immediate pick; the server reply then picks again, so the shown ad
        // can change once the request returns.
        LoadingAdBean localAd = AppRepertory.getLoadingAd();
        if (localAd != null) {
            LoadingAdBean.AdBean bean = getRandom(localAd);
            if (bean != null) {
                mView.setLoadingAd(bean);
            }
        }
        mApiService.queryLoadingAd(ApiRepertory.getLoadingAdUrl())
                .compose(RxJavaResponseDeal.create(this).commonDeal(loadingAdBean -> {
                    // The random pick is made from the fresh response, which is also cached for
                    // the next call.
                    LoadingAdBean.AdBean bean = getRandom(loadingAdBean);
                    AppRepertory.saveLoadingAd(loadingAdBean);
                    if (bean != null) {
                        mView.setLoadingAd(bean);
                    }
                }));
    }

    /**
     * Returns null for an empty Favorites list so callers skip setLoadingAd.
     */
    private LoadingAdBean.AdBean getRandom(LoadingAdBean loadingAdBean) {
        if (loadingAdBean.Favorites.size() == 0) {
            return null;
        }
        // Uniform index in [0, size); e.g. 3 ads give 0, 1 or 2.
        int random = new Random().nextInt(loadingAdBean.Favorites.size());
        return loadingAdBean.Favorites.get(random);
    }

    public void cancelFavor(String id, int type) {
        // Deletes by id and type together, then reloads the list and the ad so the screen reflects
        // the removal.
        SourceRepertory.removeVideo(id,type);
        loading();
    }
}
