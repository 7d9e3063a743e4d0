/*
 * Shared implementation behind ActivityEx and FragmentEx; each screen owns one instance tied to
 * its context. It keeps the presenter set through setPresener, the loading helpers keyed by tag,
 * one refresh list and one reusable progress dialog. The refresh list passes pull-to-refresh and
 * load-more gestures to the presenter. Permission results are reduced to a single success or
 * failure call on it. release dismisses the dialog and unbinds the presenter.
 */
package com.solnonia.duokan.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.base.BaseView;
import com.solnonia.library.widget.dialog.MessageInfoDialog;
import com.solnonia.library.widget.loading.BaLoadingView;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * ActivityEx与FragmentEx共用的view实现：presenter、加载界面、刷新控件、对话框和EventBus注册
 */
class ViewExHelper {

    private Context mContext;
    private BasePresenter mPresenter;
    /**
     * One LoadingHelper per tag; binding another helper under the same tag replaces the earlier
     * one.
     */
    private SparseArray<LoadingHelper> mLoadingHelpers = new SparseArray<>();
    private DesignRefreshRecyclerView mRefreshView;
    private ProgressDialog mLoadingDialog;

    ViewExHelper(Context context) {
        mContext = context;
    }

    void setPresenter(BasePresenter presenter) {
        mPresenter = presenter;
    }

    BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * 有@Subscribe方法的界面才注册EventBus
     */
    static void register(Object subscriber) {
        // Only methods declared on the runtime class itself are scanned, so a @Subscribe method
        // inherited from a superclass does not trigger registration; EventBus.register throws for
        // a class with no subscriber methods, which this check avoids.
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventBus.getDefault().register(subscriber);
                return;
            }
        }
    }

    static void unregister(Object subscriber) {
        // Guarded so screens that never registered can call this unconditionally.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    void release() {
        dismissLoadingDialog();
        // Null when the screen never bound a presenter.
        if (mPresenter != null) {
            mPresenter.unBindView();
        }
    }

    void bindLoadingView(LoadingHelper loadingHelper, View view, int tag) {
        loadingHelper.bindView(view);
        mLoadingHelpers.put(tag, loadingHelper);
    }

    void bindRefresh(DesignRefreshRecyclerView refreshView) {
        mRefreshView = refreshView;
        refreshView.setRefreshListener(new DesignRefreshRecyclerView.RefreshListener() {
            @Override
            public void refresh() {
                // mPresenter is read when the gesture fires, so the presenter may be set after
                // bindRefresh but must be set before the first gesture.
                mPresenter.refresh();
            }

            @Override
            public void loadingMore() {
                mPresenter.loadingMore();
            }
        });
    }

    void toastMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    void changeLoadingStatus(BaLoadingView.LoadingStatus status, int tag) {
        // A tag that was never bound is ignored.
        LoadingHelper loadingHelper = mLoadingHelpers.get(tag);
        if (loadingHelper != null) {
            loadingHelper.changeLoadingStatus(status);
        }
    }

    void refreshStatus(BaseView.RefreshStatus status) {
        if (mRefreshView == null) {
            return;
        }
        // LOADING_ALL puts the list in its all-loaded state; any other status ends both the
        // refresh and the load-more indicators, because the caller does not say which gesture
        // started the request.
        if (status == BaseView.RefreshStatus.LOADING_ALL) {
            mRefreshView.loadingAll();
        } else {
            mRefreshView.refreshFinish();
            mRefreshView.loadingFinish();
        }
    }

    void showLoadingDialog(String message) {
        // The dialog is created lazily and then reused, so a second call while it is showing only
        // replaces its message.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mContext);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.show();
    }

    void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    void showMessDialog(String title, String content, String cancel, String sure, MessageInfoDialog.DialogButtonClick dialogButtonClick) {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(mContext);
        messageInfoDialog.setTitle(title);
        messageInfoDialog.setMessage(content);
        // Confirm text comes first here and cancel text second, the reverse of this method's
        // parameter order.
        messageInfoDialog.setButtonTitle(sure, cancel);
        messageInfoDialog.setDialogButtonClick(dialogButtonClick);
        // The cancel callback receives the dialog and dismisses it through this method reference.
        messageInfoDialog.setDialogCancelButtonClick(MessageInfoDialog::dismissWithoutAnim);
        messageInfoDialog.show();
    }

    boolean hasPermissions(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps checking every permission; the result is true only if each one is granted,
            // and true for an empty list.
            granted &= ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    /**
     * 全部授权则通知presenter成功，否则失败
     */
    void permissionResult(int[] grantResults) {
        boolean granted = true;
        for (int grantResult : grantResults) {
            // One denial fails the whole request; for example, results GRANTED, DENIED lead to
            // permissionFailure.
            granted &= grantResult == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mPresenter.permissionSuccess();
        } else {
            mPresenter.permissionFailure();
        }
    }
}
