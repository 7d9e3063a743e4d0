/*
 * Fills WelfareTaskActivity's injected presenter field. injectMembers takes one
 * WelfareTaskPresenter from the provider and assigns it through the static helper, which can also
 * set a ready instance directly.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import com.solnonia.duokan.mvp.presenter.welfare.WelfareTaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareTaskActivity_MembersInjector implements MembersInjector<WelfareTaskActivity> {
  private final Provider<WelfareTaskPresenter> mWelfareTaskPresenterProvider;

  public WelfareTaskActivity_MembersInjector(Provider<WelfareTaskPresenter> mWelfareTaskPresenterProvider) {
    this.mWelfareTaskPresenterProvider = mWelfareTaskPresenterProvider;
  }

  public static MembersInjector<WelfareTaskActivity> create(Provider<WelfareTaskPresenter> mWelfareTaskPresenterProvider) {
    return new WelfareTaskActivity_MembersInjector(mWelfareTaskPresenterProvider);
  }

  @Override
  public void injectMembers(WelfareTaskActivity instance) {
    // Each call fetches from the provider, so whether a new presenter is created depends on the
    // provider's scope.
    injectMWelfareTaskPresenter(instance, mWelfareTaskPresenterProvider.get());
  }

  public static void injectMWelfareTaskPresenter(WelfareTaskActivity instance, WelfareTaskPresenter mWelfareTaskPresenter) {
    instance.mWelfareTaskPresenter = mWelfareTaskPresenter;
  }
}
