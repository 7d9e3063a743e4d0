/*
 * Builds BookPresenter for Dagger: get() constructs it with one ApiService provider, then sets
 * mStringApi from the second through the members injector, so each call returns a new presenter
 * with both services in place.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookPresenter_Factory implements Factory<BookPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiService> mStringApiProvider;

  public BookPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<ApiService> mStringApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mStringApiProvider = mStringApiProvider;
  }

  @Override
  public BookPresenter get() {
    BookPresenter instance = new BookPresenter(apiServiceProvider.get());
    BookPresenter_MembersInjector.injectMStringApi(instance, mStringApiProvider.get());
    return instance;
  }

  /**
   * Static entry point that just wraps the two providers.
   */
  public static Factory<BookPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<ApiService> mStringApiProvider) {
    return new BookPresenter_Factory(apiServiceProvider, mStringApiProvider);
  }

  /**
   * Calls only the constructor, leaving mStringApi unset until it is injected separately.
   */
  public static BookPresenter newBookPresenter(ApiService apiService) {
    return new BookPresenter(apiService);
  }
}
