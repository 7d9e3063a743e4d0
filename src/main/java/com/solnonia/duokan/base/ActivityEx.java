/*
 * Base activity that sets a screen up in a fixed order: layout, view binding, Dagger injection,
 * EventBus registration, then the subclass's initView hook. Its BaseViewEx methods mostly hand the
 * call to a ViewExHelper owned by this activity. That helper holds the presenter, the loading
 * views, the refresh list and the dialogs. A permission check asks the helper first and goes to
 * the system only when something is missing. The system's answer comes back through
 * onRequestPermissionsResult and is passed on to the presenter. onDestroy releases the helper and
 * presenter before it unbinds the views.
 */
package com.solnonia.duokan.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.dagger.component.DaggerActivityComponent;
import com.solnonia.duokan.dagger.module.ActivityModule;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.widget.dialog.MessageInfoDialog;
import com.solnonia.library.widget.loading.BaLoadingView;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

/**
 * 所有Activity的基类：布局、ButterKnife绑定、dagger注入，并实现BaseViewEx
 */
public abstract class ActivityEx extends AppCompatActivity implements BaseViewEx {

    /**
     * Request code used both to ask for permissions and to filter the results; results with any
     * other code are left to super.
     */
    private static final int PERMISSION_REQUEST = 100;

    protected Context mContext;
    private Unbinder mUnbinder;
    private ViewExHelper mViewExHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before injection and initView so that a presenter bound during either step can
        // store itself here through setPresener.
        mViewExHelper = new ViewExHelper(this);
        setContentView(initLayout());
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // layout just set.
        mUnbinder = ButterKnife.bind(this);
        ActivityComponent activityComponent = DaggerActivityComponent.builder()
                .appComponent(((BaApp) getApplication()).getAppComponent())
                .activityModule(new ActivityModule(this))
                .build();
        inject(activityComponent);
        // Registers only when the class declares @Subscribe methods; see ViewExHelper.register.
        ViewExHelper.register(this);
        initView();
    }

    protected abstract int initLayout();

    /**
     * 有presenter的界面在此注入
     */
    protected void inject(ActivityComponent activityComponent) {

    }

    /**
     * Runs last in onCreate, so views are bound and injected fields are set by the time it is
     * called.
     */
    protected void initView() {

    }

    protected void hiddenToolBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected void bindLoadingView(LoadingHelper loadingHelper, View view, int tag) {
        mViewExHelper.bindLoadingView(loadingHelper, view, tag);
    }

    protected void bindRefresh(DesignRefreshRecyclerView refreshView) {
        mViewExHelper.bindRefresh(refreshView);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no EventBus event reaches the activity while its helper and
        // presenter are being released.
        ViewExHelper.unregister(this);
        mViewExHelper.release();
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public Application findApp() {
        return getApplication();
    }

    @Override
    public void setPresener(BasePresenter presenter) {
        mViewExHelper.setPresenter(presenter);
    }

    @Override
    public void checkAllPermission(String... permissions) {
        // Needs a presenter already set through setPresener; when every permission is granted the
        // presenter is told at once and no system dialog appears.
        if (mViewExHelper.hasPermissions(permissions)) {
            mViewExHelper.getPresenter().permissionSuccess();
        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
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
        finish();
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
