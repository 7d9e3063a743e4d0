/*
 * Shows a splash screen. On setup it hides the toolbar, binds itself to the injected presenter and
 * starts loading. Its LoadingContractor.IView methods show the ad cover, reveal and update the
 * countdown, and move on to MainActivity. Tapping the ad leaves early only for the two ad types
 * checked in adClick, and passes the ad's url and type along.
 */
package com.solnonia.duokan.mvp.ui.loading;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnonia.duokan.R;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.mvp.contractor.loading.LoadingContractor;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.presenter.loading.LoadingPresenter;
import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.duokan.utils.imageLoad.ImageLoadUtils;

import javax.inject.Inject;

/**
 * 启动页：授权后显示启动广告和倒计时，结束后进入主界面
 */
public class LoadingActivity extends ActivityEx implements LoadingContractor.IView {

    @BindView(R.id.ad_image)
    ImageView mAdImage;
    @BindView(R.id.delay_layer)
    View mDelayLayer;
    @BindView(R.id.delay_time)
    TextView mDelayTime;

    @Inject
    LoadingPresenter mLoadingPresenter;

    /**
     * Stays null until setLoadingAd runs, so any ad tap before that does nothing.
     */
    private LoadingAdBean.AdBean mAdBean;

    @Override
    protected int initLayout() {
        return R.layout.activity_loading;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        hiddenToolBar();
        // The view is bound before loading() so that the presenter already holds it when loading
        // starts.
        mLoadingPresenter.bingView(this);
        mLoadingPresenter.loading();
    }

    @Override
    public void setLoadingAd(LoadingAdBean.AdBean adBean) {
        mAdBean = adBean;
        ImageLoadUtils.loadUrl(mAdImage, adBean.cover);
    }

    @Override
    public void setCurrentTime(int currentTime) {
        mDelayTime.setText(String.valueOf(currentTime));
    }

    @Override
    public void setDelayVisiable() {
        mDelayLayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void toMain() {
        MainActivity.toActivity(mContext);
        // finish() removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    /**
     * 下载(1)和网页(2)广告停止倒计时，交给主界面处理
     */
    @OnClick(R.id.ad_image)
    public void adClick() {
        if (mAdBean != null && (mAdBean.type == Constants.ADType.appDown || mAdBean.type == Constants.ADType.web)) {
            // The presenter's timer is stopped before leaving through the ad, and the splash is
            // then finished the same way as in toMain.
            mLoadingPresenter.stopTime();
            MainActivity.toActivity(mContext, mAdBean.url, mAdBean.type);
            finish();
        }
    }
}
