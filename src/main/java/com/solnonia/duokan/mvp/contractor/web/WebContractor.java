/*
 * MVP contract for a web screen; neither interface adds methods to its base.
 */
package com.solnonia.duokan.mvp.contractor.web;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;

/**
 * WebContractor
 */
public class WebContractor {
    public interface IView extends BaseViewEx {
    }

    public interface IPresenter extends BasePresenter {

    }
}
