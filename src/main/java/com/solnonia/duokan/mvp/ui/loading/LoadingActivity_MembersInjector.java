/*
 * Dagger MembersInjector for LoadingActivity's @Inject field: injectMembers takes a
 * LoadingPresenter from the Provider on each call and assigns it to mLoadingPresenter through the
 * static helper, which also accepts a ready instance directly.
 */
package com.solnonia.duokan.mvp.ui.loading;

import com.solnonia.duokan.mvp.presenter.loading.LoadingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<LoadingPresenter> mLoadingPresenterProvider;

  public LoadingActivity_MembersInjector(Provider<LoadingPresenter> mLoadingPresenterProvider) {
    this.mLoadingPresenterProvider = mLoadingPresenterProvider;
  }

  public static MembersInjector<LoadingActivity> create(
      Provider<LoadingPresenter> mLoadingPresenterProvider) {
    return new LoadingActivity_MembersInjector(mLoadingPresenterProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    // One get call per injected activity; the provider's scoping decides whether the instance is
    // new or shared.
    injectMLoadingPresenter(instance, mLoadingPresenterProvider.get());
  }

  public static void injectMLoadingPresenter(LoadingActivity instance,
      LoadingPresenter mLoadingPresenter) {
    instance.mLoadingPresenter = mLoadingPresenter;
  }
}
