/*
 * Fills WebActivity's injected presenter field: each injectMembers call asks the provider for a
 * WebPresenter and assigns it through injectMWebPresenter.
 */
package com.solnonia.duokan.mvp.ui.web;

import com.solnonia.duokan.mvp.presenter.web.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> mWebPresenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> mWebPresenterProvider) {
    this.mWebPresenterProvider = mWebPresenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> mWebPresenterProvider) {
    return new WebActivity_MembersInjector(mWebPresenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    injectMWebPresenter(instance, mWebPresenterProvider.get());
  }

  /**
   * Writes the field directly, so WebActivity.mWebPresenter must stay visible to this package.
   */
  public static void injectMWebPresenter(WebActivity instance, WebPresenter mWebPresenter) {
    instance.mWebPresenter = mWebPresenter;
  }
}
