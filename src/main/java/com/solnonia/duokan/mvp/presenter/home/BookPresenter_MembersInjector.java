/*
 * Fills BookPresenter's injected field mStringApi, either through injectMembers with the stored
 * provider or through the static helper the factory uses.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookPresenter_MembersInjector implements MembersInjector<BookPresenter> {
  private final Provider<ApiService> mStringApiProvider;

  public BookPresenter_MembersInjector(Provider<ApiService> mStringApiProvider) {
    this.mStringApiProvider = mStringApiProvider;
  }

  public static MembersInjector<BookPresenter> create(
      Provider<ApiService> mStringApiProvider) {
    return new BookPresenter_MembersInjector(mStringApiProvider);
  }

  @Override
  public void injectMembers(BookPresenter instance) {
    injectMStringApi(instance, mStringApiProvider.get());
  }
  
  public static void injectMStringApi(BookPresenter instance, ApiService mStringApi) {
    // Direct field write; this works because mStringApi is package-private and this class shares
    // its package.
    instance.mStringApi = mStringApi;
  }
}
