/*
 * Dagger MembersInjector for VideoFragment's @Inject field: injectMembers asks the Provider for a
 * VideoPresenter on each call and assigns it to mVideoPresenter through the static helper, which
 * also accepts a ready instance directly.
 */
package com.solnonia.duokan.mvp.ui.home;

import com.solnonia.duokan.mvp.presenter.home.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<VideoPresenter> mVideoPresenterProvider;

  public VideoFragment_MembersInjector(Provider<VideoPresenter> mVideoPresenterProvider) {
    this.mVideoPresenterProvider = mVideoPresenterProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<VideoPresenter> mVideoPresenterProvider) {
    return new VideoFragment_MembersInjector(mVideoPresenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    // Provider.get runs once per injection, so the provider's scoping decides whether fragments
    // share a presenter.
    injectMVideoPresenter(instance, mVideoPresenterProvider.get());
  }

  public static void injectMVideoPresenter(VideoFragment instance, VideoPresenter mVideoPresenter) {
    instance.mVideoPresenter = mVideoPresenter;
  }
}
