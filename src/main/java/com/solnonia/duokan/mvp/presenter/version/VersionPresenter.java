/*
 * Checks the server for a newer app version and runs the update flow. loading sends the current
 * version name, tells the view whether an update is needed, and shows the update dialog when one
 * is. Confirming the dialog starts a download through the application's DownService, given a
 * temporary path and a final apk path. The finished file is then handed to the view to install.
 */
package com.solnonia.duokan.mvp.presenter.version;

import android.content.Context;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.dagger.scope.ContextLife;
import com.solnonia.duokan.mvp.contractor.version.VersionContractor;
import com.solnonia.duokan.mvp.model.home.VersionBean;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.duokan.utils.update.DownService;
import com.solnonia.library.utils.AppUtils;

import javax.inject.Inject;

/**
 * app升级：查询最新版本，有新版本时弹出升级对话框，确认后下载并安装
 */
public class VersionPresenter extends BaseImpPresenter<VersionContractor.IView> implements VersionContractor.IPresenter {

    /**
     * Field injection happens after the constructor, so mContext is null inside the constructor
     * and usable only from loading onward.
     */
    @Inject
    @ContextLife
    Context mContext;

    @Inject
    public VersionPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        String currentVersion = AppUtils.getVersionName(mContext);
        mApiService.queryVersion(ApiRepertory.getVersionUrl(currentVersion))
                .compose(RxJavaResponseDeal.create(this).withLoading(false).commonDeal(versionBean -> {
                    // An update needs both a zero code and a negative compareVersion of current
                    // against server; the && skips reading data.ver when code is not 0.
                    boolean needUpdate = versionBean.code == 0 && AppUtils.compareVersion(currentVersion, versionBean.data.ver) < 0;
                    // Called in both outcomes, so the view learns the answer of every successful
                    // query.
                    mView.needUpdate(needUpdate);
                    if (needUpdate) {
                        VersionBean.DataBean data = versionBean.data;
                        // The flag is true only when utag equals FORCE_UPDATE; the last argument
                        // runs downApk with this response's link and version.
                        mView.showAppUpdateDialog(data.title, data.desc, data.utag == Constants.UPDATE_TYPE.FORCE_UPDATE,
                                () -> downApk(data.link, data.ver));
                    }
                }));
    }

    /**
     * For version 2.1 the task, tagged app_update, downloads to solnonia/temp/app-2.1.apk and
     * saves to solnonia/apk/app-2.1.apk on external storage.
     */
    private void downApk(String url, String version) {
        ((BaApp) mView.findApp()).getDownService().addTask(url, "app_update", FileManager.getTempPath("app-" + version + ".apk"),
                FileManager.getApkDownPath("app-" + version + ".apk"), new DownService.DownLoadListener() {
                    @Override
                    public void downError(String tag, String errorMessage) {
                        mView.toastMessage("下载失败:" + errorMessage);
                    }

                    @Override
                    public void success(String tag, String fileUrl, String savePath) {
                        mView.installApk(savePath);
                    }
                });
    }
}
