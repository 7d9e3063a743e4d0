package com.solnonia.duokan.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 网页：开启 JavaScript，回调滚动位置和单击
 */
public class X5WebView extends WebView {

    /**
     * 页面滚动后的位置（x, y），y 为 0 表示在顶部
     */
    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }

    /**
     * 点击网页；同时也是下拉刷新的监听，使用它的页面一并实现 onRefresh
     */
    public interface WebClickListener extends SwipeRefreshLayout.OnRefreshListener {
        void webClick();
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;
    private WebClickListener mWebClickListener;
    private GestureDetector mGestureDetector;

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mWebClickListener != null) {
                    mWebClickListener.webClick();
                }
                return false;
            }
        });
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public void setWebClickListener(WebClickListener webClickListener) {
        mWebClickListener = webClickListener;
    }

    /**
     * 系统内核时内部 WebView 的滚动会转到这里
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    /**
     * 触摸先经过这里再交给内核，只用来识别单击，不消费事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
