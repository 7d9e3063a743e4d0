/*
 * Base fragment that does what ActivityEx does. onCreateView inflates the layout, binds the views,
 * builds a fragment component from the application's component, registers for EventBus when needed
 * and calls initView. Its BaseViewEx methods go to a ViewExHelper created with the host activity
 * as its context. Setup and teardown follow the fragment's view rather than the fragment:
 * onDestroyView releases the helper and presenter, and the next onCreateView builds a new helper,
 * binding and component.
 */
package com.solnonia.duokan.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.dagger.component.DaggerFragmentComponent;
import com.solnonia.duokan.dagger.component.FragmentComponent;
import com.solnonia.duokan.dagger.module.FragmentModule;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.widget.dialog.MessageInfoDialog;
import com.solnonia.library.widget.loading.BaLoadingView;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

/**
 * 所有Fragment的基类：布局、ButterKnife绑定、dagger注入，并实现BaseViewEx
 */
public abstract class FragmentEx extends Fragment implements BaseViewEx {

    private static final int PERMISSION_REQUEST = 100;

    protected Context mContext;
    private Unbinder mUnbinder;
    private ViewExHelper mViewExHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity is the context, so this must run while the fragment is attached;
        // getActivity is used again below for the application.
        mContext = getActivity();
        mViewExHelper = new ViewExHelper(mContext);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        FragmentComponent fragmentComponent = DaggerFragmentComponent.builder()
                .appComponent(((BaApp) getActivity().getApplication()).getAppComponent())
                .fragmentModule(new FragmentModule(this))
                .build();
        inject(fragmentComponent);
        ViewExHelper.register(this);
        initView(view);
        return view;
    }

    protected abstract int initLayout();

    /**
     * Unlike the hooks in ActivityEx, injection and initView are abstract here, so every subclass
     * must implement them, even if empty.
     */
    protected abstract void inject(FragmentComponent fragmentComponent);

    protected abstract void initView(View view);

    protected void bindLoadingView(LoadingHelper loadingHelper, View view, int tag) {
        mViewExHelper.bindLoadingView(loadingHelper, view, tag);
    }

    protected void bindRefresh(DesignRefreshRecyclerView refreshView) {
        mViewExHelper.bindRefresh(refreshView);
    }

    @Override
    public void onDestroyView() {
        // Teardown sits here, matching setup in onCreateView, so a fragment whose view is
        // recreated gets a fresh helper and binding each time.
        ViewExHelper.unregister(this);
        mViewExHelper.release();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public Application findApp() {
        return getActivity().getApplication();
    }

    @Override
    public void setPresener(BasePresenter presenter) {
        mViewExHelper.setPresenter(presenter);
    }

    @Override
    public void checkAllPermission(String... permissions) {
        if (mViewExHelper.hasPermissions(permissions)) {
            mViewExHelper.getPresenter().permissionSuccess();
        } else {
            // The fragment's own requestPermissions sends the result to this fragment's
            // onRequestPermissionsResult rather than only to the host activity.
            requestPermissions(permissions, PERMISSION_REQUEST);
        }
    }

    @Override
    public void checkPermission(String... permissions) {
        checkAllPermission(permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            mViewExHelper.permissionResult(grantResults);
        }
    }

    @Override
    public void finishView() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showMessDialog(String title, String content, String cancel, String sure, MessageInfoDialog.DialogButtonClick dialogButtonClick) {
        mViewExHelper.showMessDialog(title, content, cancel, sure, dialogButtonClick);
    }

    @Override
    public void toastMessage(String message) {
        mViewExHelper.toastMessage(message);
    }

    @Override
    public void changeLoadingStatus(BaLoadingView.LoadingStatus status, int tag) {
        mViewExHelper.changeLoadingStatus(status, tag);
    }

    @Override
    public void refreshStatus(RefreshStatus status, String message) {
        mViewExHelper.refreshStatus(status);
    }

    @Override
    public void showLoadingDialog(String message) {
        mViewExHelper.showLoadingDialog(message);
    }

    @Override
    public void dismissLoadingDialog() {
        mViewExHelper.dismissLoadingDialog();
    }
}
