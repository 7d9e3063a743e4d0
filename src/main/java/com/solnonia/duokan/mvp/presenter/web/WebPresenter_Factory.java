/*
 * Lets Dagger build WebPresenter instances: each get() call makes a new presenter from the
 * ApiService the stored provider returns at that moment, and create() wraps a provider in a new
 * factory.
 */
package com.solnonia.duokan.mvp.presenter.web;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WebPresenter_Factory(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WebPresenter get() {  
    return new WebPresenter(apiServiceProvider.get());
  }

  public static Factory<WebPresenter> create(Provider<ApiService> apiServiceProvider) {  
    return new WebPresenter_Factory(apiServiceProvider);
  }
}
