/*
 * MVP contract for the main page; the view exposes a version check hook, and the presenter adds
 * nothing to BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.home;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;

/**
 * 主页面Contractor
 */

public class MainContractor {
    public interface IView extends BaseViewEx {

        /**
         * 检查版本更新
         */
        void checkVersion();

    }

    public interface IPresenter extends BasePresenter {

    }
}
