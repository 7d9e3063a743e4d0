/*
 * Supplies CartoonFragment's presenter. It stores a Provider, and each injectMembers call takes a
 * CartoonPresenter from it and assigns it to the fragment's field.
 */
package com.solnonia.duokan.mvp.ui.home;

import com.solnonia.duokan.mvp.presenter.home.CartoonPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartoonFragment_MembersInjector implements MembersInjector<CartoonFragment> {
  private final Provider<CartoonPresenter> mCartoonPresenterProvider;

  public CartoonFragment_MembersInjector(Provider<CartoonPresenter> mCartoonPresenterProvider) {
    this.mCartoonPresenterProvider = mCartoonPresenterProvider;
  }

  public static MembersInjector<CartoonFragment> create(Provider<CartoonPresenter> mCartoonPresenterProvider) {
    return new CartoonFragment_MembersInjector(mCartoonPresenterProvider);
  }

  @Override
  public void injectMembers(CartoonFragment instance) {
    // Gets a presenter from the provider on every call; the provider's scope decides whether
    // instances repeat.
    injectMCartoonPresenter(instance, mCartoonPresenterProvider.get());
  }

  /**
   * Sets the field directly without calling the provider; this relies on the field being
   * package-visible and on the class sharing its package.
   */
  public static void injectMCartoonPresenter(CartoonFragment instance, CartoonPresenter mCartoonPresenter) {
    instance.mCartoonPresenter = mCartoonPresenter;
  }
}
