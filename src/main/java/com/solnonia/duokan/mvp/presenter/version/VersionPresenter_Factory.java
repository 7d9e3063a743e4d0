/*
 * Builds VersionPresenter instances in two steps: get() calls the constructor with an ApiService
 * from its provider, then assigns mContext through VersionPresenter_MembersInjector. create wraps
 * the two providers. newVersionPresenter only calls the constructor and leaves mContext for the
 * caller to set.
 */
package com.solnonia.duokan.mvp.presenter.version;

import android.content.Context;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionPresenter_Factory implements Factory<VersionPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  public VersionPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Context> mContextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public VersionPresenter get() {
    VersionPresenter instance = new VersionPresenter(apiServiceProvider.get());
    // Both providers are asked again on every get(), so sharing of instances depends on those
    // providers.
    VersionPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static Factory<VersionPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<Context> mContextProvider) {
    return new VersionPresenter_Factory(apiServiceProvider, mContextProvider);
  }

  /** Proxies {@link VersionPresenter#VersionPresenter(ApiService)}. */
  public static VersionPresenter newVersionPresenter(ApiService apiService) {
    return new VersionPresenter(apiService);
  }
}
