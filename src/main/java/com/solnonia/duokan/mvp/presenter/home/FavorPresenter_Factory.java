/*
 * Dagger factory for FavorPresenter; it needs only the constructor's ApiService because the
 * presenter has no injected fields, and each get() builds a new instance.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavorPresenter_Factory implements Factory<FavorPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public FavorPresenter_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public FavorPresenter get() {
    return new FavorPresenter(apiServiceProvider.get());
  }

  public static Factory<FavorPresenter> create(Provider<ApiService> apiServiceProvider) {
    return new FavorPresenter_Factory(apiServiceProvider);
  }
}
