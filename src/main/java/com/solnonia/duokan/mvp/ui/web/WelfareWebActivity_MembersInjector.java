/*
 * Fills WelfareWebActivity's injected presenter field: each injectMembers call takes a
 * WelfareWebPresenter from the provider and assigns it through injectMWelfareWebPresenter. The
 * provider is held for the injector's whole life.
 */
package com.solnonia.duokan.mvp.ui.web;

import com.solnonia.duokan.mvp.presenter.web.WelfareWebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelfareWebActivity_MembersInjector implements MembersInjector<WelfareWebActivity> {
  private final Provider<WelfareWebPresenter> mWelfareWebPresenterProvider;

  public WelfareWebActivity_MembersInjector(
      Provider<WelfareWebPresenter> mWelfareWebPresenterProvider) {
    this.mWelfareWebPresenterProvider = mWelfareWebPresenterProvider;
  }

  public static MembersInjector<WelfareWebActivity> create(
      Provider<WelfareWebPresenter> mWelfareWebPresenterProvider) {
    return new WelfareWebActivity_MembersInjector(mWelfareWebPresenterProvider);
  }

  @Override
  public void injectMembers(WelfareWebActivity instance) {
    injectMWelfareWebPresenter(instance, mWelfareWebPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so WelfareWebActivity.mWelfareWebPresenter must stay visible
   * within this package for the assignment to compile.
   */
  public static void injectMWelfareWebPresenter(WelfareWebActivity instance,
      WelfareWebPresenter mWelfareWebPresenter) {
    instance.mWelfareWebPresenter = mWelfareWebPresenter;
  }
}
