/*
 * MVP contract whose view only offers toPlug; the presenter declares nothing beyond BasePresenter.
 */
package com.solnonia.duokan.mvp.contractor.plug;

import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.base.BaseViewEx;

public class PlugLoadingContractor {
    public interface IView extends BaseViewEx {

        void toPlug();

    }

    public interface IPresenter extends BasePresenter {

    }
}
