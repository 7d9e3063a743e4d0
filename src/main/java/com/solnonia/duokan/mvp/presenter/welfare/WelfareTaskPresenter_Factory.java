/*
 * Lets Dagger build WelfareTaskPresenter. Each get() call constructs a new presenter from the
 * ApiService the provider yields at that moment, and the static create() wraps a given provider in
 * a new factory.
 */
package com.solnonia.duokan.mvp.presenter.welfare;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelfareTaskPresenter_Factory implements Factory<WelfareTaskPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WelfareTaskPresenter_Factory(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WelfareTaskPresenter get() {  
    return new WelfareTaskPresenter(apiServiceProvider.get());
  }

  public static Factory<WelfareTaskPresenter> create(Provider<ApiService> apiServiceProvider) {  
    return new WelfareTaskPresenter_Factory(apiServiceProvider);
  }
}
