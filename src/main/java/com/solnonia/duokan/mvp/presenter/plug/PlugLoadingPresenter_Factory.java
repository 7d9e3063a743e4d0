/*
 * Supplies PlugLoadingPresenter instances: each get() passes the ApiService returned by the
 * provider to the constructor. No field-setting step follows, because the presenter declares no
 * injected fields. create is a static way to wrap a provider.
 */
package com.solnonia.duokan.mvp.presenter.plug;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlugLoadingPresenter_Factory implements Factory<PlugLoadingPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public PlugLoadingPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PlugLoadingPresenter get() {
    return new PlugLoadingPresenter(apiServiceProvider.get());
  }

  public static Factory<PlugLoadingPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new PlugLoadingPresenter_Factory(apiServiceProvider);
  }
}
