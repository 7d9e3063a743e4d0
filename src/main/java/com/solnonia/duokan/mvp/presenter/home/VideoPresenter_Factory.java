/*
 * Builds a VideoPresenter from two ApiService providers. The first feeds the constructor; the
 * second, the STRING-qualified one, is injected into mStringApi after construction.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiService> mStringApiProvider;

  public VideoPresenter_Factory(
      Provider<ApiService> apiServiceProvider, Provider<ApiService> mStringApiProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mStringApiProvider = mStringApiProvider;
  }

  @Override
  public VideoPresenter get() {
    VideoPresenter instance =
          newVideoPresenter(apiServiceProvider.get())
            ;
    // Runs after the constructor, so mStringApi is unset while the constructor runs.
    VideoPresenter_MembersInjector.injectMStringApi(instance, mStringApiProvider.get());
    return instance;
    }

  /**
   * Wraps the providers. Each get() builds a new presenter; the providers decide whether the
   * ApiService instances are shared.
   */
  public static Factory<VideoPresenter> create(
      Provider<ApiService> apiServiceProvider, Provider<ApiService> mStringApiProvider) {
    return new VideoPresenter_Factory(apiServiceProvider, mStringApiProvider);
  }

  /** Proxies {@link VideoPresenter#VideoPresenter} */
  public static VideoPresenter newVideoPresenter(ApiService apiService) {
    return new VideoPresenter(apiService);
    }
}
