/*
 * Sets VersionPresenter's mContext field from a Context provider. injectMembers pulls a value from
 * the provider each time, while the static injectMContext assigns a given Context and is what
 * VersionPresenter_Factory calls right after construction.
 */
package com.solnonia.duokan.mvp.presenter.version;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionPresenter_MembersInjector
    implements MembersInjector<VersionPresenter> {
  private final Provider<Context> mContextProvider;

  public VersionPresenter_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<VersionPresenter> create(Provider<Context> mContextProvider) {
    return new VersionPresenter_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(VersionPresenter instance) {
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(VersionPresenter instance, Context mContext) {
    // A direct field write works because mContext is reachable from this package.
    instance.mContext = mContext;
  }
}
