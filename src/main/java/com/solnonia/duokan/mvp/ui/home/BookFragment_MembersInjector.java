/*
 * Assigns BookFragment's injected presenter. It holds a Provider, and injectMembers asks that
 * provider for one BookPresenter and writes it straight into the fragment's package-visible field.
 */
package com.solnonia.duokan.mvp.ui.home;

import com.solnonia.duokan.mvp.presenter.home.BookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookFragment_MembersInjector implements MembersInjector<BookFragment> {
  private final Provider<BookPresenter> mBookPresenterProvider;

  public BookFragment_MembersInjector(Provider<BookPresenter> mBookPresenterProvider) {
    this.mBookPresenterProvider = mBookPresenterProvider;
  }

  public static MembersInjector<BookFragment> create(Provider<BookPresenter> mBookPresenterProvider) {
    return new BookFragment_MembersInjector(mBookPresenterProvider);
  }

  @Override
  public void injectMembers(BookFragment instance) {
    // Calls the provider on each injection; whether the fragments share one presenter depends on
    // how that provider is scoped.
    injectMBookPresenter(instance, mBookPresenterProvider.get());
  }

  /**
   * Static, so a presenter obtained elsewhere can be set directly; this works only because the
   * field is not private and the class sits in the same package.
   */
  public static void injectMBookPresenter(BookFragment instance, BookPresenter mBookPresenter) {
    instance.mBookPresenter = mBookPresenter;
  }
}
