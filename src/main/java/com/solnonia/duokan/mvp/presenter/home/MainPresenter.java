/*
 * Checks the server for the plug's current version and brings the local plug up to date before
 * preloading it. loading() fetches the version record for the app's own version name. On a zero
 * result code it passes the link and version to dealPlugInfo, which either preloads the installed
 * plug or downloads a new one through the app's DownService; a finished download is installed and
 * then preloaded. The static BaApp.mPlugInit flag is shared state: it is set true once a current
 * plug is found or a download starts, and cleared on each failure path.
 */
package com.solnonia.duokan.mvp.presenter.home;

import android.content.Context;
import android.util.Log;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.dagger.scope.ContextLife;
import com.solnonia.duokan.mvp.contractor.home.MainContractor;
import com.solnonia.duokan.mvp.model.home.VersionBean;
import com.solnonia.duokan.mvp.model.plug.PlugVersionBean;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.plug.PlugManager;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.duokan.utils.update.DownService;
import com.solnonia.library.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class MainPresenter extends BaseImpPresenter<MainContractor.IView> implements MainContractor.IPresenter {

    @Inject
    @ContextLife
    Context        mContext;
    /**
     * Set false in the constructor and true only when an installed plug is older than the server's
     * version. installPlug passes it to preLoad, so a first install preloads with false.
     */
    private boolean mIsUpdate;

    @Inject
    public MainPresenter(@ApiLife ApiService apiService) {
        super(apiService);
        mIsUpdate = false;
    }

    @Override
    public void loading() {
        queryPlugFromService();
    }

    private void queryPlugFromService() {
        mApiService.queryVersion(ApiRepertory.getVersionUrl(AppUtils.getVersionName(mContext)))
                .compose(RxJavaResponseDeal.create(this).withLoading(false).commonDeal(new RxJavaResponseDeal.ResponseWithErrorListener<VersionBean>() {

                    @Override
                    public void failure(Throwable e) {
                        // A failed query leaves no plug to load, so the flag is cleared.
                        BaApp.mPlugInit = false;
                    }

                    @Override
                    public void netError() {
                        // Keeps the base network-error handling before clearing the flag.
                        super.netError();
                        BaApp.mPlugInit = false;
                    }

                    @Override
                    public void success(VersionBean versionBean) {
                        // Any non-zero code is ignored: no download starts and mPlugInit keeps its
                        // prior value.
                        if (versionBean.code == 0) {
                            PlugVersionBean plugVersionBean = new PlugVersionBean();
                            plugVersionBean.url = versionBean.data.link;
                            plugVersionBean.version = versionBean.data.ver;
                            dealPlugInfo(plugVersionBean);
                        }
                    }
                }));
    }

    private void dealPlugInfo(PlugVersionBean response) {
        boolean installed = PlugManager.plugIsInstalled(Constants.PLUG_PACKAGE_NAME);
        if (installed) {
            String plugVersionName = PlugManager.getPlugVersionName(Constants.PLUG_PACKAGE_NAME);
            // compareVersion below zero means the installed plug is older, e.g. installed 1.2
            // against server 1.3. An equal or newer plug is preloaded as it is.
            if (AppUtils.compareVersion(plugVersionName, response.version) < 0) {
                Log.e("dev_log", "下载更新插件");
                mIsUpdate = true;
                updatePlug(response.url, response.version);
            } else {
                BaApp.mPlugInit = true;
                PlugManager.preLoad(mView, false, Constants.PLUG_PACKAGE_NAME);
            }
        } else {
            Log.e("dev_log", "下载更新插件");
            // With no plug installed, mIsUpdate stays false, so the later preload is not flagged
            // as an update.
            updatePlug(response.url, response.version);
        }
    }

    private void updatePlug(String url, final String version) {
        // Set before the download starts; downError and an install failure clear it again.
        BaApp.mPlugInit = true;
        ((BaApp) mView.findApp()).getDownService()
                .addTask(url, "plug", FileManager.getTempPath("duokan-" + version + ".plug"), FileManager.getApkDownPath("duokan-" + version + ".plug"), new DownService.DownLoadListener() {
                    @Override
                    public void downError(String tag, String errorMessage) {
                        Log.e("dev_log", "插件下载失败:" + errorMessage);
                        BaApp.mPlugInit = false;
                    }

                    @Override
                    public void success(String tag, String fileUrl, String savePath) {
                        installPlug(savePath, version);
                        Log.e("dev_log", "插件下载成功:" + version);
                    }
                });
    }

    private void installPlug(String savePath, String version) {
        // Dots become underscores for the analytics event names, e.g. version 1.3.0 gives
        // plug_success_1_3_0.
        final String finalVersion = version.replace(".", "_");
        PlugManager.installPlug(savePath, new PlugManager.PlugInstallListener() {
            @Override
            public void success() {
                PlugManager.preLoad(mView, mIsUpdate, Constants.PLUG_PACKAGE_NAME);
                MobclickAgent.onEvent(mContext, "plug_success_" + finalVersion);
            }

            @Override
            public void failure() {
                BaApp.mPlugInit = false;
                MobclickAgent.onEvent(mContext, "plug_failure_" + finalVersion);
            }
        });
    }
}
