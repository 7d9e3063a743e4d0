/*
 * Extends BaseView with what these presenters need from a screen: the Application, a way to accept
 * its presenter, runtime permission requests and closing itself. It also shows a message dialog
 * with title, content and two button labels, and reports clicks through a
 * MessageInfoDialog.DialogButtonClick callback.
 */
package com.solnonia.duokan.base;

import android.app.Application;

import com.solnonia.library.base.BaseView;
import com.solnonia.library.widget.dialog.MessageInfoDialog;

public interface BaseViewEx extends BaseView {

    Application findApp();

    /**
     * 设置presenter
     */
    void setPresener(BasePresenter presenter);

    /**
     * 弹出系统权限框
     */
    void checkAllPermission(String... permissions);

    /**
     * 弹出系统权限框
     */
    void checkPermission(String... permissions);

    /**
     * 关闭此页面
     */
    void finishView();

    /**
     * 显示消息对话框
     */
    void showMessDialog(String title, String content, String cancel, String sure, MessageInfoDialog.DialogButtonClick dialogButtonClick);

}
