/*
 * Drives a welfare web page screen. loading() shows a task tip dialog unless UserRepertory reports
 * the task as finished. Beyond that it offers the same two actions as the plain web presenter:
 * saving a favorite source and firing a visit request. A saved favorite goes into SourceRepertory,
 * and then the view shows a toast and a FavorUpdate event goes out on the default EventBus.
 */
package com.solnonia.duokan.mvp.presenter.web;

import com.solnonia.duokan.annotation.PresenterMethod;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.eventbus.FavorUpdate;
import com.solnonia.duokan.mvp.contractor.web.WelfareWebContractor;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.repertory.db.video.SourceInfo;
import com.solnonia.duokan.repertory.db.video.SourceRepertory;
import com.solnonia.duokan.repertory.share.UserRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.duokan.utils.rxjava.SubscriberImp;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WelfareWebPresenter extends BaseImpPresenter<WelfareWebContractor.IView> implements WelfareWebContractor.IPresenter {

    @Inject
    public WelfareWebPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        // The dialog appears each time loading() runs while this flag stays false, and nothing in
        // this class sets the flag.
        if (!UserRepertory.getIsFinishTask()) {
            mView.showTaskTipDialog();
        }
    }

    @PresenterMethod
    public void favorSource(String sourceId, String sourceName, String coverUrl, String coverRefer, String detailUrl, int sourceType) {
        SourceInfo sourceInfo = new SourceInfo();
        sourceInfo.sourceType = sourceType;
        sourceInfo.coverUrl = coverUrl;
        sourceInfo.coverRefer = coverRefer;
        sourceInfo.detailUrl = detailUrl;
        sourceInfo.sourceName = sourceName;
        sourceInfo.sourceID = sourceId;

        SourceRepertory.addVideos(sourceInfo);
        mView.toastMessage("收藏成功");
        EventBus.getDefault().post(new FavorUpdate());
    }

    public void setVisiteInfo(String title, String webUrl) {
        // The call is fire and forget: SubscriberImp receives the result and nothing here reads
        // it.
        mApiService.getWebString(ApiRepertory.getTongJiUrl(title,webUrl)).compose(RxJavaUtils.androidTranformer())
                .subscribe(new SubscriberImp());
    }
}
