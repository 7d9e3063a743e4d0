/*
 * Fills WelfareActivity's injected presenter field. injectMembers takes one presenter from the
 * provider and assigns it through the static helper, which can also be called directly with a
 * ready instance.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import com.solnonia.duokan.mvp.presenter.welfare.WelfarePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareActivity_MembersInjector implements MembersInjector<WelfareActivity> {
  private final Provider<WelfarePresenter> mWelfarePresenterProvider;

  public WelfareActivity_MembersInjector(Provider<WelfarePresenter> mWelfarePresenterProvider) {
    this.mWelfarePresenterProvider = mWelfarePresenterProvider;
  }

  public static MembersInjector<WelfareActivity> create(Provider<WelfarePresenter> mWelfarePresenterProvider) {
    return new WelfareActivity_MembersInjector(mWelfarePresenterProvider);
  }

  @Override
  public void injectMembers(WelfareActivity instance) {
    // Each call asks the provider again, so whether activities share a presenter depends on how
    // the provider is scoped.
    injectMWelfarePresenter(instance, mWelfarePresenterProvider.get());
  }

  public static void injectMWelfarePresenter(WelfareActivity instance, WelfarePresenter mWelfarePresenter) {
    instance.mWelfarePresenter = mWelfarePresenter;
  }
}
