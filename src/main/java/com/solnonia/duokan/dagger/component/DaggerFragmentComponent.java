/*
 * Implements FragmentComponent for the four home fragments. The Builder requires only an
 * AppComponent. Each inject call builds a new presenter with AppComponent's SELFT ApiService and
 * stores it in the fragment. The cartoon, video and book presenters also get the STRING ApiService
 * set on mStringApi after construction. Apart from the AppComponent, no state is kept per
 * component, and a FragmentModule passed to the Builder is checked for null and then discarded.
 */
package com.solnonia.duokan.dagger.component;

import android.content.Context;

import com.solnonia.duokan.dagger.module.FragmentModule;
import com.solnonia.duokan.mvp.presenter.home.BookPresenter;
import com.solnonia.duokan.mvp.presenter.home.BookPresenter_Factory;
import com.solnonia.duokan.mvp.presenter.home.BookPresenter_MembersInjector;
import com.solnonia.duokan.mvp.presenter.home.CartoonPresenter;
import com.solnonia.duokan.mvp.presenter.home.CartoonPresenter_Factory;
import com.solnonia.duokan.mvp.presenter.home.CartoonPresenter_MembersInjector;
import com.solnonia.duokan.mvp.presenter.home.FavorPresenter;
import com.solnonia.duokan.mvp.presenter.home.VideoPresenter;
import com.solnonia.duokan.mvp.presenter.home.VideoPresenter_Factory;
import com.solnonia.duokan.mvp.presenter.home.VideoPresenter_MembersInjector;
import com.solnonia.duokan.mvp.ui.home.BookFragment;
import com.solnonia.duokan.mvp.ui.home.BookFragment_MembersInjector;
import com.solnonia.duokan.mvp.ui.home.CartoonFragment;
import com.solnonia.duokan.mvp.ui.home.CartoonFragment_MembersInjector;
import com.solnonia.duokan.mvp.ui.home.FavorFragment;
import com.solnonia.duokan.mvp.ui.home.FavorFragment_MembersInjector;
import com.solnonia.duokan.mvp.ui.home.VideoFragment;
import com.solnonia.duokan.mvp.ui.home.VideoFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Holds only AppComponent. Unlike the activity component, it caches no Context, because no module
 * instance is used.
 */
public final class DaggerFragmentComponent implements FragmentComponent {
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both ApiService bindings meet here: SELFT comes through the constructor, then STRING through
   * injectCartoonPresenter. The STRING field is therefore unset while the constructor runs.
   */
  private CartoonPresenter getCartoonPresenter() {
    return injectCartoonPresenter(
        CartoonPresenter_Factory.newCartoonPresenter(
            Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private VideoPresenter getVideoPresenter() {
    return injectVideoPresenter(
        VideoPresenter_Factory.newVideoPresenter(
            Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Gets only the SELFT ApiService; FavorPresenter has no mStringApi step after construction.
   */
  private FavorPresenter getFavorPresenter() {
    return new FavorPresenter(
        Preconditions.checkNotNull(
            appComponent.getSelfApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private BookPresenter getBookPresenter() {
    return injectBookPresenter(
        BookPresenter_Factory.newBookPresenter(
            Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Only copies AppComponent; build has already rejected a missing one.
   */
  private void initialize(final Builder builder) {
      this.appComponent = builder.appComponent;
  }

  /**
   * Not cached: each call asks AppComponent again and throws NullPointerException with the quoted
   * message if it returns null.
   */
  @Override
  public Context getApplication() {
    return Preconditions.checkNotNull(
        appComponent.getApplicationContext(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each overload forwards to a private helper. Every call creates a new presenter and overwrites
   * the one already in the fragment.
   */
  @Override
  public void inject(CartoonFragment mCartoonFragment) {
    injectCartoonFragment(mCartoonFragment);
  }

  @Override
  public void inject(VideoFragment mVideoFragment) {
    injectVideoFragment(mVideoFragment);
  }

  @Override
  public void inject(FavorFragment mFavorFragment) {
    injectFavorFragment(mFavorFragment);
  }

  @Override
  public void inject(BookFragment mBookFragment) {
    injectBookFragment(mBookFragment);
  }

  /**
   * Runs after construction, so the presenter's mStringApi is usable only once this step has
   * returned.
   */
  private CartoonPresenter injectCartoonPresenter(CartoonPresenter instance) {
    CartoonPresenter_MembersInjector.injectMStringApi(
        instance,
        Preconditions.checkNotNull(
            appComponent.getStringApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private CartoonFragment injectCartoonFragment(CartoonFragment instance) {
    CartoonFragment_MembersInjector.injectMCartoonPresenter(instance, getCartoonPresenter());
    return instance;
  }

  private VideoPresenter injectVideoPresenter(VideoPresenter instance) {
    VideoPresenter_MembersInjector.injectMStringApi(
        instance,
        Preconditions.checkNotNull(
            appComponent.getStringApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private VideoFragment injectVideoFragment(VideoFragment instance) {
    VideoFragment_MembersInjector.injectMVideoPresenter(instance, getVideoPresenter());
    return instance;
  }

  private FavorFragment injectFavorFragment(FavorFragment instance) {
    FavorFragment_MembersInjector.injectMFavorPresenter(instance, getFavorPresenter());
    return instance;
  }

  private BookPresenter injectBookPresenter(BookPresenter instance) {
    BookPresenter_MembersInjector.injectMStringApi(
        instance,
        Preconditions.checkNotNull(
            appComponent.getStringApiService(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Example: inject(bookFragment) calls this method. getBookPresenter constructs the presenter
   * with the SELFT ApiService, injectBookPresenter sets mStringApi to the STRING ApiService, and
   * BookFragment_MembersInjector stores the presenter in the fragment.
   */
  private BookFragment injectBookFragment(BookFragment instance) {
    BookFragment_MembersInjector.injectMBookPresenter(instance, getBookPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appComponent was never set; a fragmentModule is never
     * required.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null still fails with NullPointerException, while any non-null instance is accepted and
      // then dropped.
      Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
