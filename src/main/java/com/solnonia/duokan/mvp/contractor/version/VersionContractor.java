package com.solnonia.duokan.mvp.contractor.version;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;
import com.solnonia.duokan.utils.update.UpdateDialog;

public class VersionContractor {
    /**
     * Update flow callbacks. The dialog's click listener comes from the caller, so button handling
     * stays outside the view, and installApk receives only a path string.
     */
    public interface IView extends BaseViewEx {

        /**
         * 需要更新吗？
         *
         * @param needUpdate true 需要更新 false 不需要
         */
        void needUpdate(boolean needUpdate);

        /**
         * 显示更新对话框
         *
         * @param title               标题
         * @param content             内容
         * @param forceUpdate         是否强制更新
         * @param updateDialogClickListener 点击事件
         */
        void showAppUpdateDialog(String title, String content, boolean forceUpdate,
                                 UpdateDialog.UpdateDialogClickListener updateDialogClickListener);

        void installApk(String path);
    }

    public interface IPresenter extends BasePresenter {

    }
}
