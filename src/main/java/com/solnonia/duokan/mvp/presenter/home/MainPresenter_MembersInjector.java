/*
 * Fills MainPresenter's injected Context field. It does this on an existing instance through
 * injectMembers, or through the static injectMContext that the factory calls after construction.
 */
package com.solnonia.duokan.mvp.presenter.home;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<Context> mContextProvider;

  public MainPresenter_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<Context> mContextProvider) {
    return new MainPresenter_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    injectMContext(instance, mContextProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must share the presenter's package.
   */
  public static void injectMContext(MainPresenter instance, Context mContext) {
    instance.mContext = mContext;
    }
}
