/*
 * Builds LoadingPresenter instances in two steps: get() calls the constructor with an ApiService
 * from its provider, then sets mContext through LoadingPresenter_MembersInjector. create wraps the
 * two providers. newLoadingPresenter calls the constructor alone and leaves mContext unset.
 */
package com.solnonia.duokan.mvp.presenter.loading;

import android.content.Context;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingPresenter_Factory implements Factory<LoadingPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  public LoadingPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Context> mContextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public LoadingPresenter get() {
    LoadingPresenter instance = new LoadingPresenter(apiServiceProvider.get());
    // Each get() asks both providers again, so whether instances are shared depends on those
    // providers.
    LoadingPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static Factory<LoadingPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<Context> mContextProvider) {
    return new LoadingPresenter_Factory(apiServiceProvider, mContextProvider);
  }

  /** Proxies {@link LoadingPresenter#LoadingPresenter(ApiService)}. */
  public static LoadingPresenter newLoadingPresenter(ApiService apiService) {
    return new LoadingPresenter(apiService);
  }
}
