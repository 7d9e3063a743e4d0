package com.solnonia.duokan.widget.loading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solnonia.library.widget.loading.BaLoadingView;

/**
 * 把 LoadingView 放到目标控件的位置上（同一父布局、同样的布局参数），按状态切换两者
 */
public class LoadingHelper {

    private Context mContext;
    private LoadingView mLoadingView;
    private View mTarget;
    private LoadingView.LoadingViewClickListener mLoadingViewClickListener;
    private String mLoadingMessage;
    private String mResultNullDescribe = "";
    private String mResultNullSubDescribe = "";
    private boolean mResultNullVisible = true;

    public LoadingHelper(Context context) {
        mContext = context;
    }

    public void setLoadingViewClickListener(LoadingView.LoadingViewClickListener loadingViewClickListener) {
        mLoadingViewClickListener = loadingViewClickListener;
        if (mLoadingView != null) {
            mLoadingView.setLoadingViewClickListener(loadingViewClickListener);
        }
    }

    public void setResultNullDescribe(String describe, String second) {
        mResultNullDescribe = describe;
        mResultNullSubDescribe = second;
        if (mLoadingView != null) {
            mLoadingView.setResultNullDescribe(describe, second);
        }
    }

    public void setResultNullVisible(boolean visible) {
        mResultNullVisible = visible;
        if (mLoadingView != null) {
            mLoadingView.setResultNullVisible(visible);
        }
    }

    public void setLoadingMessage(String loadingMessage) {
        mLoadingMessage = loadingMessage;
        if (mLoadingView != null) {
            mLoadingView.setLoadingMessage(loadingMessage);
        }
    }

    /**
     * 在 target 的父布局里紧挨着它加入 LoadingView，收到状态前先隐藏
     */
    public void bindView(View target) {
        mTarget = target;
        mLoadingView = new LoadingView(mContext);
        mLoadingView.setLoadingViewClickListener(mLoadingViewClickListener);
        mLoadingView.setLoadingMessage(mLoadingMessage);
        mLoadingView.setResultNullDescribe(mResultNullDescribe, mResultNullSubDescribe);
        mLoadingView.setResultNullVisible(mResultNullVisible);
        mLoadingView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            parent.addView(mLoadingView, parent.indexOfChild(target) + 1, copyParams(target.getLayoutParams()));
        }
    }

    public void changeLoadingStatus(BaLoadingView.LoadingStatus status) {
        if (mLoadingView == null)
            return;
        if (status == BaLoadingView.LoadingStatus.LADING_SUCCESS) {
            mLoadingView.setLoadingStatus(status);
            mLoadingView.setVisibility(View.GONE);
            mTarget.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setLoadingStatus(status);
            mLoadingView.setVisibility(View.VISIBLE);
            // LinearLayout 里让出位置；其他布局里加载页盖在上面，目标仍占位，依赖它的控件不乱
            mTarget.setVisibility(mTarget.getParent() instanceof LinearLayout ? View.GONE : View.INVISIBLE);
        }
    }

    private static ViewGroup.LayoutParams copyParams(ViewGroup.LayoutParams params) {
        if (params instanceof LinearLayout.LayoutParams)
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params);
        if (params instanceof RelativeLayout.LayoutParams)
            return new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) params);
        if (params instanceof FrameLayout.LayoutParams)
            return new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        if (params instanceof ViewGroup.MarginLayoutParams)
            return new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) params);
        return params;
    }
}
