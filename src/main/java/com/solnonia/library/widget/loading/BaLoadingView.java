/*
 * Base for a loading-state frame: setLoadingStatus records the status and then passes it to the
 * subclass's showStatus. getLoadingStatus reports the last status set, or null before the first
 * call.
 */
package com.solnonia.library.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 加载视图基类，记住当前状态，由子类显示对应的界面
 */
public abstract class BaLoadingView extends FrameLayout {

    public enum LoadingStatus {
        LOADING, LADING_SUCCESS, RESULT_NULL, NET_ERROR
    }

    private LoadingStatus mLoadingStatus;

    public BaLoadingView(Context context) {
        super(context);
    }

    public BaLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The status is stored before showStatus runs, so the subclass can already read it through
     * getLoadingStatus.
     */
    public void setLoadingStatus(LoadingStatus status) {
        mLoadingStatus = status;
        showStatus(status);
    }

    public LoadingStatus getLoadingStatus() {
        return mLoadingStatus;
    }

    /**
     * 显示状态对应的界面
     */
    protected abstract void showStatus(LoadingStatus status);
}
