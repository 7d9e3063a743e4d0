/*
 * Base presenter for BaseViewEx views. It keeps the ApiService passed to its constructor so
 * subclasses can use it.
 */
package com.solnonia.duokan.base;

import com.solnonia.duokan.retrofit.api.ApiService;

public abstract class BaseImpPresenter<T extends BaseViewEx> extends Presenter<T> {
    protected ApiService mApiService;

    public BaseImpPresenter(ApiService apiService) {
        mApiService = apiService;
    }

}
