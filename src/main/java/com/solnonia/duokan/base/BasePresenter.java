/*
 * Contract for a presenter. It covers binding and releasing a view, collecting RxJava Disposables
 * so they can be released together with the view, and hooks for first load, refresh, paging,
 * reload and permission results. It also declares a re-login step that returns an Observable, so
 * callers can chain work after it.
 */
package com.solnonia.duokan.base;

import com.solnonia.library.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * presenter接口，提供view的所有操作，和订阅回收Disposable回收
 */
public interface BasePresenter {
    /**
     * 绑定View
     */

    public void bingView(BaseView view);

    public BaseView getView();

    /**
     * view释放，并释放所有Disposable订阅
     */
    public void unBindView();

    /**
     * 添加订阅
     */
    public void addSubscriptions(Disposable subscription);

    /**
     * 分页加载
     */
    void loadingMore();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 第一次加载
     */
    void loading();

    /**
     * 权限授权成功
     */
    void permissionSuccess();

    /**
     * 权限授权失败
     */
    void permissionFailure();

    /**
     * 重新加载
     */
    void reLoad();

    /**
     * 重新登陆
     */
    Observable<?> relogin();

}
