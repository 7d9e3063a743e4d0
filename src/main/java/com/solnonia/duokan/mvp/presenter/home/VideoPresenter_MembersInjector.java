/*
 * Sets VideoPresenter's STRING-qualified ApiService field. It does this on an existing instance
 * through injectMembers, or through the static injectMStringApi that the factory calls right after
 * construction.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.retrofit.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPresenter_MembersInjector implements MembersInjector<VideoPresenter> {
  private final Provider<ApiService> mStringApiProvider;

  public VideoPresenter_MembersInjector(Provider<ApiService> mStringApiProvider) {
    this.mStringApiProvider = mStringApiProvider;
  }

  public static MembersInjector<VideoPresenter> create(Provider<ApiService> mStringApiProvider) {
    return new VideoPresenter_MembersInjector(mStringApiProvider);
  }

  @Override
  public void injectMembers(VideoPresenter instance) {
    injectMStringApi(instance, mStringApiProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this class must stay in the presenter's
   * package.
   */
  public static void injectMStringApi(VideoPresenter instance, ApiService mStringApi) {
    instance.mStringApi = mStringApi;
    }
}
