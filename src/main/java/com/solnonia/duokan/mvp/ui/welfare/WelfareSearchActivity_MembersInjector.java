/*
 * Fills WelfareSearchActivity's injected presenter field. injectMembers takes a
 * WelfareSearchPresenter from the provider and assigns it through the static helper, which can
 * also be used on its own to set a ready instance.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import com.solnonia.duokan.mvp.presenter.welfare.WelfareSearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareSearchActivity_MembersInjector implements MembersInjector<WelfareSearchActivity> {
  private final Provider<WelfareSearchPresenter> mWelfarePresenterProvider;

  public WelfareSearchActivity_MembersInjector(Provider<WelfareSearchPresenter> mWelfarePresenterProvider) {
    this.mWelfarePresenterProvider = mWelfarePresenterProvider;
  }

  public static MembersInjector<WelfareSearchActivity> create(Provider<WelfareSearchPresenter> mWelfarePresenterProvider) {
    return new WelfareSearchActivity_MembersInjector(mWelfarePresenterProvider);
  }

  @Override
  public void injectMembers(WelfareSearchActivity instance) {
    // Each injection asks the provider once, so the presenter's lifetime follows the provider's
    // scope.
    injectMWelfarePresenter(instance, mWelfarePresenterProvider.get());
  }

  public static void injectMWelfarePresenter(WelfareSearchActivity instance, WelfareSearchPresenter mWelfarePresenter) {
    instance.mWelfarePresenter = mWelfarePresenter;
  }
}
