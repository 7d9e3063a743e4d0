/*
 * Supplies SearchPresenter instances: each get() constructs one with the ApiService the provider
 * returns at that call. No field injection follows, because the presenter declares none. create is
 * a static way to wrap a provider.
 */
package com.solnonia.duokan.mvp.presenter.search;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public SearchPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SearchPresenter get() {
    return new SearchPresenter(apiServiceProvider.get());
  }

  public static Factory<SearchPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new SearchPresenter_Factory(apiServiceProvider);
  }
}
