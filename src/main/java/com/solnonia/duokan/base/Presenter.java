/*
 * Base presenter holding the bound view, the current page for paged loading and every Rx
 * subscription it starts. bingView stores the view and, for BaseViewEx views, registers this
 * presenter back with it so refresh, paging and permission callbacks reach it; unBindView cancels
 * the subscriptions and drops the view.
 */
package com.solnonia.duokan.base;

import com.solnonia.library.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * presenter的基类：持有view、当前页数和所有订阅，unBindView时统一释放
 */
public abstract class Presenter<T extends BaseView> implements BasePresenter {

    protected T mView;
    /**
     * 分页加载的当前页，refresh回到第一页，loadingMore加一
     */
    protected int mCurrentPage = 1;
    private CompositeDisposable mSubscriptions = new CompositeDisposable();

    @SuppressWarnings("unchecked")
    @Override
    public void bingView(BaseView view) {
        // Unchecked cast: a view of the wrong type is not caught here but only where mView is
        // later used as T.
        mView = (T) view;
        if (view instanceof BaseViewEx) {
            ((BaseViewEx) view).setPresener(this);
        }
    }

    @Override
    public BaseView getView() {
        return mView;
    }

    @Override
    public void unBindView() {
        // clear, rather than dispose, keeps the container usable, so subscriptions added after a
        // later bingView are still tracked.
        mSubscriptions.clear();
        mView = null;
    }

    @Override
    public void addSubscriptions(Disposable subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    public void loadingMore() {
        mCurrentPage++;
    }

    @Override
    public void refresh() {
        mCurrentPage = 1;
    }

    @Override
    public void permissionSuccess() {

    }

    @Override
    public void permissionFailure() {

    }

    @Override
    public void reLoad() {
        // A reload simply reruns the subclass's initial loading.
        loading();
    }

    @Override
    public Observable<?> relogin() {
        // The default completes at once without emitting anything.
        return Observable.empty();
    }
}
