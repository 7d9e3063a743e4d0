/*
 * Lets Dagger build WelfarePresenter. Every get() call creates a new presenter with the ApiService
 * the provider returns then, and the static create() wraps a provider in a new factory.
 */
package com.solnonia.duokan.mvp.presenter.welfare;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelfarePresenter_Factory implements Factory<WelfarePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WelfarePresenter_Factory(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WelfarePresenter get() {  
    return new WelfarePresenter(apiServiceProvider.get());
  }

  public static Factory<WelfarePresenter> create(Provider<ApiService> apiServiceProvider) {  
    return new WelfarePresenter_Factory(apiServiceProvider);
  }
}
