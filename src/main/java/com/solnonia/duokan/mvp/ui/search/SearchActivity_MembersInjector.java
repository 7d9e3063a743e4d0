/*
 * Implements Dagger's MembersInjector for SearchActivity. injectMembers pulls a SearchPresenter
 * from the stored provider on each call and assigns it to the activity's non-private
 * mSearchPresenter field. Whether that gives a fresh presenter depends on the provider passed in.
 * Injection must come before initView, which calls the presenter immediately.
 */
package com.solnonia.duokan.mvp.ui.search;

import com.solnonia.duokan.mvp.presenter.search.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> mSearchPresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> mSearchPresenterProvider) {
    this.mSearchPresenterProvider = mSearchPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> mSearchPresenterProvider) {
    return new SearchActivity_MembersInjector(mSearchPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    injectMSearchPresenter(instance, mSearchPresenterProvider.get());
  }

  public static void injectMSearchPresenter(SearchActivity instance,
      SearchPresenter mSearchPresenter) {
    instance.mSearchPresenter = mSearchPresenter;
  }
}
