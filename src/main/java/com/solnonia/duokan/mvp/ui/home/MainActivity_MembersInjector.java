/*
 * Sets MainActivity's presenter field from a provider; injectMembers asks the provider for a
 * presenter on each call, so whether instances repeat depends on that provider.
 */
package com.solnonia.duokan.mvp.ui.home;

import com.solnonia.duokan.mvp.presenter.home.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mMainPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mMainPresenterProvider) {
    this.mMainPresenterProvider = mMainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mMainPresenterProvider) {
    return new MainActivity_MembersInjector(mMainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMMainPresenter(instance, mMainPresenterProvider.get());
  }

  public static void injectMMainPresenter(MainActivity instance, MainPresenter mMainPresenter) {
    // Assigns the field directly, so mMainPresenter must stay non-private and visible to this
    // package.
    instance.mMainPresenter = mMainPresenter;
  }
}
