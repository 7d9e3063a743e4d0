/*
 * Fills FavorFragment's injected presenter field. It keeps a Provider, and injectMembers pulls one
 * FavorPresenter from it and assigns it to the fragment.
 */
package com.solnonia.duokan.mvp.ui.home;

import com.solnonia.duokan.mvp.presenter.home.FavorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavorFragment_MembersInjector implements MembersInjector<FavorFragment> {
  private final Provider<FavorPresenter> mFavorPresenterProvider;

  public FavorFragment_MembersInjector(Provider<FavorPresenter> mFavorPresenterProvider) {
    this.mFavorPresenterProvider = mFavorPresenterProvider;
  }

  public static MembersInjector<FavorFragment> create(Provider<FavorPresenter> mFavorPresenterProvider) {
    return new FavorFragment_MembersInjector(mFavorPresenterProvider);
  }

  @Override
  public void injectMembers(FavorFragment instance) {
    // The provider is asked on each injection; whether the presenter is shared across fragments
    // depends on the provider's scope.
    injectMFavorPresenter(instance, mFavorPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-visible and this class
   * shares the fragment's package.
   */
  public static void injectMFavorPresenter(FavorFragment instance, FavorPresenter mFavorPresenter) {
    instance.mFavorPresenter = mFavorPresenter;
  }
}
