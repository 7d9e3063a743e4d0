/*
 * Sets LoadingPresenter's mContext field from a Context provider. injectMembers pulls a value from
 * the provider on each call, while the static injectMContext assigns a given Context directly and
 * is what LoadingPresenter_Factory uses after construction.
 */
package com.solnonia.duokan.mvp.presenter.loading;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingPresenter_MembersInjector implements MembersInjector<LoadingPresenter> {
  private final Provider<Context> mContextProvider;

  public LoadingPresenter_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<LoadingPresenter> create(Provider<Context> mContextProvider) {
    return new LoadingPresenter_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(LoadingPresenter instance) {
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(LoadingPresenter instance, Context mContext) {
    // A direct field write works because mContext is not private and both classes share a package.
    instance.mContext = mContext;
  }
}
