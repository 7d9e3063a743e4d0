/*
 * Static helpers that build RxJava timers and scheduled tasks whose callbacks run on the Android
 * main thread; backgroundDeal is the exception and runs on the io scheduler. Each returns a
 * Disposable that the caller disposes to cancel.
 */
package com.solnonia.duokan.utils.rxjava;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * RxJava的线程切换与定时工具，回调都在主线程执行（backgroundDeal除外）
 */
public class RxJavaUtils {

    /**
     * io线程请求，主线程回调
     */
    public static <T> ObservableTransformer<T, T> androidTranformer() {
        // subscribeOn picks where the upstream work runs, and observeOn picks where downstream
        // callbacks arrive.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 延迟time毫秒后在主线程执行一次
     */
    public static Disposable delayRun(long time, RunOnMainListener listener) {
        return Observable.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> listener.run());
    }

    /**
     * 每隔time毫秒在主线程执行一次，直到被dispose
     */
    public static Disposable replayRun(long time, RunOnMainListener listener) {
        // The first run comes after one full period, not immediately.
        return Observable.interval(time, time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> listener.run());
    }

    /**
     * 倒计时：立即回调count，之后每秒减一，最后回调0
     */
    public static Disposable timeDown(int count, TimeDownListener listener) {
        // count 3 emits 0 to 3 at 0, 1, 2 and 3 seconds, mapped to 3, 2, 1, 0. The listener thus
        // sees count + 1 values over count seconds, and count 0 gives a single 0.
        return Observable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS)
                .map(aLong -> (int) (count - aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::currentTime);
    }

    /**
     * 在后台线程执行
     */
    public static Disposable backgroundDeal(BackgroundDealListener listener) {
        return Schedulers.io().scheduleDirect(listener::run);
    }

    public static Disposable runOnMain(RunOnMainListener listener) {
        return AndroidSchedulers.mainThread().scheduleDirect(listener::run);
    }

    public interface RunOnMainListener {
        void run();
    }

    public interface BackgroundDealListener {
        void run();
    }

    public interface TimeDownListener {
        void currentTime(int currentTime);
    }
}
