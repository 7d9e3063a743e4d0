/*
 * Lets Dagger build WelfareSearchPresenter. Each get() call constructs a new presenter from the
 * ApiService the provider yields at that moment, and the static create() wraps a given provider in
 * a new factory.
 */
package com.solnonia.duokan.mvp.presenter.welfare;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelfareSearchPresenter_Factory implements Factory<WelfareSearchPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WelfareSearchPresenter_Factory(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WelfareSearchPresenter get() {  
    return new WelfareSearchPresenter(apiServiceProvider.get());
  }

  public static Factory<WelfareSearchPresenter> create(Provider<ApiService> apiServiceProvider) {  
    return new WelfareSearchPresenter_Factory(apiServiceProvider);
  }
}
