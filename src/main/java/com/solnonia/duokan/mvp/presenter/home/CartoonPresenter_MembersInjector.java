/*
 * Sets CartoonPresenter's mStringApi field, either from its stored provider in injectMembers or
 * from a value passed to the static helper that the factory calls.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartoonPresenter_MembersInjector implements MembersInjector<CartoonPresenter> {
  private final Provider<ApiService> mStringApiProvider;

  public CartoonPresenter_MembersInjector(Provider<ApiService> mStringApiProvider) {
    this.mStringApiProvider = mStringApiProvider;
  }

  public static MembersInjector<CartoonPresenter> create(
      Provider<ApiService> mStringApiProvider) {
    return new CartoonPresenter_MembersInjector(mStringApiProvider);
  }

  @Override
  public void injectMembers(CartoonPresenter instance) {
    injectMStringApi(instance, mStringApiProvider.get());
  }

  public static void injectMStringApi(CartoonPresenter instance, ApiService mStringApi) {
    // Plain field assignment, possible because the field is package-private in the same package.
    instance.mStringApi = mStringApi;
  }
}
