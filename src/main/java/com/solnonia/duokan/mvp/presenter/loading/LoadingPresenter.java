/*
 * Runs the launch screen: loading() asks the view to check the storage-write permission, and
 * permissionSuccess or permissionFailure handles each outcome. On success it shows a random launch
 * ad and starts a DELAY_TIME countdown that ends by sending the view to the main screen. The ad
 * comes first from the cached list, if there is one, and then from a freshly fetched list that is
 * also saved to the cache. On failure the view is closed and the process is killed after a short
 * delay. The countdown's Disposable is kept in mDisposable for stopTime and is also handed to
 * addSubscriptions.
 */
package com.solnonia.duokan.mvp.presenter.loading;

import android.Manifest;
import android.content.Context;
import android.os.Process;

import com.solnonia.duokan.annotation.PresenterMethod;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.dagger.scope.ContextLife;
import com.solnonia.duokan.mvp.contractor.loading.LoadingContractor;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.repertory.share.AppRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;

import io.reactivex.disposables.Disposable;

import java.util.Random;

import javax.inject.Inject;

/**
 * loading界面的presenter
 */
public class LoadingPresenter extends BaseImpPresenter<LoadingContractor.IView> implements LoadingContractor.IPresenter {

    /**
     * Start value passed to RxJavaUtils.timeDown in delayJump.
     */
    private static final int DELAY_TIME = 3;
    @Inject
    @ContextLife
    Context mContext;

    /**
     * Set only by delayJump, which runs from permissionSuccess, so stopTime expects that call to
     * have happened first.
     */
    private Disposable mDisposable;


    @Inject
    public LoadingPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        mView.checkAllPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * 查询启动广告
     */
    @PresenterMethod
    public void queryAd() {
        LoadingAdBean loadingAdBean = AppRepertory.getLoadingAd();
        //缓存中存在则先显示
        if (loadingAdBean != null) {
            // The cached ad is shown at once, before the network request returns, and the fetched
            // result may replace it.
            LoadingAdBean.AdBean adBean = getRandom(loadingAdBean);
            if (adBean != null)
                mView.setLoadingAd(adBean);

        }
        mApiService.queryLoadingAd(ApiRepertory.getLoadingAdUrl()).compose(RxJavaResponseDeal.create(this).commonDeal(resultBean -> {
            // The whole fetched result is cached before one ad is picked, so the next launch has a
            // fresh list even when qidong comes back empty.
            AppRepertory.saveLoadingAd(resultBean);
            LoadingAdBean.AdBean adBean = getRandom(resultBean);
            if (adBean != null) {
                mView.setLoadingAd(adBean);
            }
        }));
    }

    @Override
    public void permissionSuccess() {
        super.permissionSuccess();
        // The ad request and the countdown start together, and the countdown does not wait for the
        // ad.
        queryAd();
        delayJump();
    }

    @Override
    public void permissionFailure() {
        super.permissionFailure();
        mView.finishView();
        // The kill is delayed through RxJavaUtils.delayRun so that finishView runs before the
        // process ends.
        RxJavaUtils.delayRun(300, () -> {
            Process.killProcess(Process.myPid());
        });
    }

    /**
     * 随机获取启动页面的广告
     */
    private LoadingAdBean.AdBean getRandom(LoadingAdBean loadingAdBean) {
        LoadingAdBean.AdBean adBean = null;
        // An empty qidong list gives null, and both callers check for null before setLoadingAd.
        if (loadingAdBean.qidong.size() == 0) {
            adBean = null;
        } else {
            // nextInt(n) returns 0 to n-1, so a list of 4 ads gives an index from 0 to 3.
            int random = new Random().nextInt(loadingAdBean.qidong.size());
            adBean = loadingAdBean.qidong.get(random);
        }
        return adBean;
    }

    /**
     * 三秒后跳转页面
     */
    private void delayJump() {
        mView.setDelayVisiable();
        // A currentTime of 0 navigates to the main screen; any other value only updates the
        // displayed count.
        mDisposable = RxJavaUtils.timeDown(DELAY_TIME, currentTime -> {
            if (currentTime == 0) {
                mView.toMain();
            } else {
                mView.setCurrentTime(currentTime);
            }
        });
        addSubscriptions(mDisposable);
    }

    public void stopTime() {
        // Cancelling the countdown stops the toMain call it would make.
        mDisposable.dispose();
    }
}
