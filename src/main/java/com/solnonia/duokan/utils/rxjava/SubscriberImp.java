/*
 * Observer base that, when given a presenter, registers each subscription's Disposable with it.
 * Items and completion are ignored and errors are only logged. Subclasses should call super to
 * keep the registration.
 */
package com.solnonia.duokan.utils.rxjava;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.library.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 默认的订阅者：订阅交给presenter统一回收，错误只记录
 */
public class SubscriberImp<T> implements Observer<T> {

    private BasePresenter mPresenter;

    /**
     * Without a presenter, the Disposable is not registered anywhere.
     */
    public SubscriberImp() {
    }

    public SubscriberImp(BasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mPresenter != null) {
            mPresenter.addSubscriptions(d);
        }
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log("SubscriberImp error:" + e);
    }

    @Override
    public void onComplete() {

    }
}
