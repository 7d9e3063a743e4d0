/*
 * Dagger factory for CartoonPresenter: get() runs the constructor with the first ApiService
 * provider and then injects mStringApi from the second, so every call yields a new, fully injected
 * presenter.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartoonPresenter_Factory implements Factory<CartoonPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiService> mStringApiProvider;

  public CartoonPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<ApiService> mStringApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mStringApiProvider = mStringApiProvider;
  }

  @Override
  public CartoonPresenter get() {
    CartoonPresenter instance = new CartoonPresenter(apiServiceProvider.get());
    CartoonPresenter_MembersInjector.injectMStringApi(instance, mStringApiProvider.get());
    return instance;
  }

  /**
   * Static creator that stores both providers without calling them yet.
   */
  public static Factory<CartoonPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<ApiService> mStringApiProvider) {
    return new CartoonPresenter_Factory(apiServiceProvider, mStringApiProvider);
  }

  /**
   * Constructor-only path; mStringApi stays null until CartoonPresenter_MembersInjector is
   * applied.
   */
  public static CartoonPresenter newCartoonPresenter(ApiService apiService) {
    return new CartoonPresenter(apiService);
  }
}
