/*
 * Lets Dagger build WelfareWebPresenter. get() creates a fresh presenter on every call, using the
 * ApiService fetched from the provider at that time, and the static create() wraps a provider in a
 * new factory.
 */
package com.solnonia.duokan.mvp.presenter.web;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelfareWebPresenter_Factory implements Factory<WelfareWebPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public WelfareWebPresenter_Factory(Provider<ApiService> apiServiceProvider) {  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WelfareWebPresenter get() {  
    return new WelfareWebPresenter(apiServiceProvider.get());
  }

  public static Factory<WelfareWebPresenter> create(Provider<ApiService> apiServiceProvider) {  
    return new WelfareWebPresenter_Factory(apiServiceProvider);
  }
}
