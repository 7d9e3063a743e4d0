/*
 * Waits on BaApp.mPlugInit before opening the plugin screen. loading() shows the loading state,
 * then calls toPlug at once if the flag is false. Otherwise it polls the flag every 1000 through
 * RxJavaUtils.replayRun and calls toPlug once the flag turns false. unBindView disposes the poll.
 */
package com.solnonia.duokan.mvp.presenter.plug;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.mvp.contractor.plug.PlugLoadingContractor;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.library.widget.loading.BaLoadingView;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * 插件异步加载的p层
 */
public class PlugLoadingPresenter extends BaseImpPresenter<PlugLoadingContractor.IView>
        implements PlugLoadingContractor.IPresenter {

    /**
     * Stays null unless queryPlugInfo has run, which is why unBindView checks for null.
     */
    private Disposable mDisposable;


    @Inject
    public PlugLoadingPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        mView.changeLoadingStatus(BaLoadingView.LoadingStatus.LOADING, 1);
        if (!BaApp.mPlugInit) {//插件未初始化则直接跳转
            mView.toPlug();
        } else {//已初始化则轮询插件状态
            queryPlugInfo();
        }
    }

    /**
     * 轮询插件是否初始化
     */
    private void queryPlugInfo() {
        mDisposable = RxJavaUtils.replayRun(1000, () -> {
            if (!BaApp.mPlugInit) {
                // Disposing inside its own callback stops further ticks, so toPlug is called once
                // per poll.
                mDisposable.dispose();
                mView.toPlug();
            }
        });
    }

    @Override
    public void unBindView() {
        if (mDisposable != null) {
            // The poll is stopped before the base unbind so its callback does not reach the view
            // afterwards.
            mDisposable.dispose();
        }
        super.unBindView();
    }
}
