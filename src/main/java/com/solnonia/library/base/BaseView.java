package com.solnonia.library.base;

import com.solnonia.library.widget.loading.BaLoadingView;

/**
 * view基础接口：提示、加载状态、刷新状态、加载对话框
 */
public interface BaseView {

    /**
     * 刷新/分页加载的结果
     */
    enum RefreshStatus {
        REFRESH_SUCCESS, REFRESH_FAILURE, LOADING_SUCCESS, LOADING_FAILURE, LOADING_ALL
    }

    /**
     * 提示消息
     */
    void toastMessage(String message);

    /**
     * 改变tag对应的加载视图的状态
     */
    void changeLoadingStatus(BaLoadingView.LoadingStatus status, int tag);

    /**
     * 刷新状态
     */
    void refreshStatus(RefreshStatus status, String message);

    /**
     * 显示加载对话框
     */
    void showLoadingDialog(String message);

    /**
     * 关闭加载对话框
     */
    void dismissLoadingDialog();
}
