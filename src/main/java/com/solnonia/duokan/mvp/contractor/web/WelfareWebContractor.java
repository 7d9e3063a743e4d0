/*
 * MVP contract for a welfare web screen whose view can show a task tip dialog; the presenter adds
 * nothing.
 */
package com.solnonia.duokan.mvp.contractor.web;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;

/**
 * WelfareWebContractor
 */
public class WelfareWebContractor {
    public interface IView extends BaseViewEx {

        /**
         * 展示任务提示信息
         */
        void showTaskTipDialog();
    }

    public interface IPresenter extends BasePresenter {

    }
}
