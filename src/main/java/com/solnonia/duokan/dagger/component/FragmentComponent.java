/*
 * Dagger component for the four home fragments, depending on AppComponent and declaring
 * FragmentModule. It re-exports the application Context under the Application qualifier. Each
 * inject overload fills one fragment's presenter field, and DaggerFragmentComponent implements
 * these methods.
 */
package com.solnonia.duokan.dagger.component;

import android.content.Context;

import com.solnonia.duokan.dagger.module.FragmentModule;
import com.solnonia.duokan.dagger.scope.ContextLife;
import com.solnonia.duokan.dagger.scope.FragmentScope;
import com.solnonia.duokan.mvp.ui.home.BookFragment;
import com.solnonia.duokan.mvp.ui.home.CartoonFragment;
import com.solnonia.duokan.mvp.ui.home.FavorFragment;
import com.solnonia.duokan.mvp.ui.home.VideoFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {

    @ContextLife(ContextLife.Life.Application)
    Context getApplication();

    void inject(CartoonFragment mCartoonFragment);

    void inject(VideoFragment mVideoFragment);

    void inject(FavorFragment mFavorFragment);

    void inject(BookFragment mBookFragment);

}
