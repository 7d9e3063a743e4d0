/*
 * Builds an ObservableTransformer that moves the request to the io thread with main-thread
 * callbacks and subscribes to it at once through a SubscriberImp registered with the presenter.
 * Along the way it drives the presenter's view: loading status for a tag, an optional dialog and
 * the refresh status. onSubscribe runs while the transformer is being applied, so loadingTag,
 * withLoading and widthDialog must be set before that. Success reaches the listener only while a
 * view exists, and errors reach it only if it is a ResponseWithErrorListener.
 */
package com.solnonia.duokan.utils.rxjava;

import android.text.TextUtils;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.library.base.BaseView;
import com.solnonia.library.widget.loading.BaLoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import java.io.IOException;

/**
 * 网络请求的统一处理：线程切换、加载状态、加载对话框、刷新状态和错误回调。
 * commonDeal返回的transformer在compose时就订阅了请求，调用方不需要再subscribe。
 */
public class RxJavaResponseDeal<T> {

    private BasePresenter mPresenter;
    /**
     * -1 means no tag, and then changeLoadingStatus is never called.
     */
    private int mLoadingTag = -1;
    private boolean mWithLoading = true;
    private String mDialogMessage;

    private RxJavaResponseDeal(BasePresenter presenter) {
        mPresenter = presenter;
    }

    public static <T> RxJavaResponseDeal<T> create(BasePresenter presenter) {
        return new RxJavaResponseDeal<>(presenter);
    }

    /**
     * 请求时显示该tag的加载界面，结束时显示成功或失败
     */
    public RxJavaResponseDeal<T> loadingTag(int tag) {
        mLoadingTag = tag;
        return this;
    }

    /**
     * false时不改变任何加载、刷新状态
     */
    public RxJavaResponseDeal<T> withLoading(boolean withLoading) {
        mWithLoading = withLoading;
        return this;
    }

    /**
     * 请求期间显示的对话框文字，为空则不显示
     */
    public RxJavaResponseDeal<T> widthDialog(String message) {
        mDialogMessage = message;
        return this;
    }

    public <E extends T> ObservableTransformer<E, E> commonDeal(ResponseListener<E> listener) {
        return upstream -> {
            // cache() makes the returned observable replay the one response to later subscribers
            // instead of starting the request again.
            Observable<E> observable = upstream.compose(RxJavaUtils.<E>androidTranformer()).cache();
            observable.subscribe(new SubscriberImp<E>(mPresenter) {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    // super registers the Disposable with the presenter before any view change is
                    // made.
                    super.onSubscribe(d);
                    BaseView view = mPresenter.getView();
                    if (view != null && mWithLoading) {
                        if (mLoadingTag != -1) {
                            view.changeLoadingStatus(BaLoadingView.LoadingStatus.LOADING, mLoadingTag);
                        }
                        if (!TextUtils.isEmpty(mDialogMessage)) {
                            view.showLoadingDialog(mDialogMessage);
                        }
                    }
                }

                @Override
                public void onNext(E e) {
                    super.onNext(e);
                    BaseView view = mPresenter.getView();
                    if (view == null) {
                        return;
                    }
                    // The view's states are settled before success runs, and a missing view skips
                    // the listener entirely.
                    finish(view, BaseView.RefreshStatus.REFRESH_SUCCESS, BaLoadingView.LoadingStatus.LADING_SUCCESS);
                    listener.success(e);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    BaseView view = mPresenter.getView();
                    if (view != null) {
                        finish(view, BaseView.RefreshStatus.REFRESH_FAILURE, BaLoadingView.LoadingStatus.NET_ERROR);
                    }
                    // A plain ResponseListener gets no error callback. An IOException counts as a
                    // network error, and anything else goes to failure.
                    if (listener instanceof ResponseWithErrorListener) {
                        if (e instanceof IOException) {
                            ((ResponseWithErrorListener<E>) listener).netError();
                        } else {
                            ((ResponseWithErrorListener<E>) listener).failure(e);
                        }
                    }
                }
            });
            return observable;
        };
    }

    private void finish(BaseView view, BaseView.RefreshStatus refreshStatus, BaLoadingView.LoadingStatus loadingStatus) {
        if (!mWithLoading) {
            return;
        }
        if (!TextUtils.isEmpty(mDialogMessage)) {
            view.dismissLoadingDialog();
        }
        if (mLoadingTag != -1) {
            view.changeLoadingStatus(loadingStatus, mLoadingTag);
        }
        // The refresh status is set even when there is no loading tag or dialog, with a null
        // second argument.
        view.refreshStatus(refreshStatus, null);
    }

    public interface ResponseListener<T> {
        void success(T t);
    }

    /**
     * 需要处理失败的回调：netError为网络错误，failure为其他错误
     */
    public static abstract class ResponseWithErrorListener<T> implements ResponseListener<T> {

        public abstract void failure(Throwable e);

        public void netError() {

        }
    }
}
