/*
 * Builds a MainPresenter from two providers: one supplies the ApiService passed to the
 * constructor, and the other supplies the Context injected into the field afterwards.
 */
package com.solnonia.duokan.mvp.presenter.home;

import android.content.Context;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<Context> mContextProvider;

  public MainPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<Context> mContextProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance =
          newMainPresenter(apiServiceProvider.get())
            ;
    // Field injection runs after construction, so mContext is still null while the constructor
    // runs.
    MainPresenter_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
    }

  /**
   * Static entry point that wraps the two providers. Each get() call builds a new presenter.
   */
  public static Factory<MainPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<Context> mContextProvider) {
    return new MainPresenter_Factory(apiServiceProvider, mContextProvider);
  }

  /** Proxies {@link MainPresenter#MainPresenter} */
  public static MainPresenter newMainPresenter(ApiService apiService) {
    return new MainPresenter(apiService);
    }
}
