/*
 * Implements Dagger's MembersInjector for PlugLoadingActivity by writing a presenter into its
 * package-visible mPlugLoadingPresenter field. create and the constructor only store the provider;
 * injectMembers fetches one presenter from it on each call. Injection has to happen before
 * initView, which uses the presenter straight away.
 */
package com.solnonia.duokan.mvp.ui.plug;

import com.solnonia.duokan.mvp.presenter.plug.PlugLoadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlugLoadingActivity_MembersInjector implements MembersInjector<PlugLoadingActivity> {
  private final Provider<PlugLoadingPresenter> mPlugLoadingPresenterProvider;

  public PlugLoadingActivity_MembersInjector(Provider<PlugLoadingPresenter> mPlugLoadingPresenterProvider) {
    this.mPlugLoadingPresenterProvider = mPlugLoadingPresenterProvider;
  }

  public static MembersInjector<PlugLoadingActivity> create(Provider<PlugLoadingPresenter> mPlugLoadingPresenterProvider) {
    return new PlugLoadingActivity_MembersInjector(mPlugLoadingPresenterProvider);
  }

  @Override
  public void injectMembers(PlugLoadingActivity instance) {
    injectMPlugLoadingPresenter(instance, mPlugLoadingPresenterProvider.get());
  }

  /**
   * A plain field assignment, so it only works because the field is non-private and in the same
   * package as this class.
   */
  public static void injectMPlugLoadingPresenter(PlugLoadingActivity instance,
      PlugLoadingPresenter mPlugLoadingPresenter) {
    instance.mPlugLoadingPresenter = mPlugLoadingPresenter;
  }
}
